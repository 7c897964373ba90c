// Stand-in for the offer wall SDK's answer callback and its answers (not available here).
package com.ironsource.mobilcore;

public interface ConfirmationResponse {
    enum TYPE {
        AGREED, DECLINE, BACK
    }

    void onConfirmation(TYPE response);
}
