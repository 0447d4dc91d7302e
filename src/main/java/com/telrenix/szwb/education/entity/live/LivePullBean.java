/*
 * Pull URLs for RTMP, FLV and m3u8 playback, with a long timeout.
 */
package com.telrenix.szwb.education.entity.live;

import com.telrenix.szwb.education.entity.BaseBean;

public class LivePullBean extends BaseBean {

	public long timeout;
	public String rtmpUrl;
	public String flvUrl;
	public String m3u8Url;
}
