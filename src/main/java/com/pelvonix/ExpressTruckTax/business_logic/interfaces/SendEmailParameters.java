package com.pelvonix.ExpressTruckTax.business_logic.interfaces;

/**
 * Receives what the user typed in SendEmailDialog, so the screen that opened it can send the
 * form by e-mail.
 */
public interface SendEmailParameters {
    void sendEmail(String emailAddress, String subject, String message);
}
