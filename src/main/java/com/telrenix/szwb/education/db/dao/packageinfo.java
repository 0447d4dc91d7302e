/*
 * Empty class with no members; it only gives this package a declared type.
 */
package com.telrenix.szwb.education.db.dao;

public class packageinfo {
}
