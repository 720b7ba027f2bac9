/*
 * Declares an empty public class with no fields or methods.
 */
package com.evdanor.ixdelin.entity;

public class LiveLogBean {
}
