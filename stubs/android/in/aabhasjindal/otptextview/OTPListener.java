// Stand-in for the OtpTextView library (not served by a registry): the listener of the code view.
package in.aabhasjindal.otptextview;

public interface OTPListener {

    void onInteractionListener();

    void onOTPComplete(String otp);
}
