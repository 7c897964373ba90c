// Stand-in for the offer wall SDK's answer callback (not available here).
package com.ironsource.mobilcore;

public interface ConfirmationResponse {
    void onConfirmation(ConfirmationResponse$TYPE response);
}
