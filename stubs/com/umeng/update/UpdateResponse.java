// Stand-in for the Umeng update SDK's UpdateResponse: the details of an available update. There is
// no update server, so it carries nothing.
package com.umeng.update;

public class UpdateResponse {
}
