/*
 * Empty Serializable base type; entities that extend it become serializable.
 */
package com.calrivo.tinybox.cet6.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {

}
