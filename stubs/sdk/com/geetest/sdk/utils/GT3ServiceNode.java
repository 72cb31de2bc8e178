// Stand-in for the Geetest GT3 SDK's service node choice.
package com.geetest.sdk.utils;

public enum GT3ServiceNode {
    NODE_CHINA
}
