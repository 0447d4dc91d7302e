/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, GSYVideoManager): knows the players that
 * were started, so that releaseAllVideos stops every one of them.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class GSYVideoManager {

    private static final Set<GSYBaseVideoPlayer> sPlayers = Collections.newSetFromMap(new WeakHashMap<GSYBaseVideoPlayer, Boolean>());

    /** Called by a player when it starts. */
    public static void addPlayer(GSYBaseVideoPlayer player) {
        sPlayers.add(player);
    }

    public static void releaseAllVideos() {
        for (GSYBaseVideoPlayer player : new ArrayList<>(sPlayers)) {
            player.release();
        }
        sPlayers.clear();
    }
}
