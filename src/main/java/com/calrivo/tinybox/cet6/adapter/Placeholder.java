/*
 * An empty package-private class with no fields or methods.
 */
package com.calrivo.tinybox.cet6.adapter;

class Placeholder {
}
