// Stand-in for the analytics SDK's callback type (not available here); it declares no methods.
package com.umeng.a;

public interface b {
}
