/*
 * Declares an empty interface; implementing it adds no methods or behavior.
 */
package com.calrivo.widget;

public interface ContentMarker {
}
