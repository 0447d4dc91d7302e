/*
 * Declares an empty public class in the wheel package; it has no members.
 */
package com.telrenix.szwb.education.views.wheel;

public class packageinfo {
}
