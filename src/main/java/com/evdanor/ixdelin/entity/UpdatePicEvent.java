/*
 * Serializable type whose only state is a private String pic.
 */
package com.evdanor.ixdelin.entity;

import java.io.Serializable;

public class UpdatePicEvent implements Serializable {

    private String pic;

}
