// Stand-in for the offer wall SDK's answers (not available here).
package com.ironsource.mobilcore;

public enum ConfirmationResponse$TYPE {
    AGREED, DECLINE, BACK
}
