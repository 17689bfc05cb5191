/*
 * Mutable data holder for a password-recovery exchange, with user identity fields, status and
 * message strings, and a new password with its confirmation. It has no logic beyond getters and
 * setters. Fields are package-private, so code in the same package can read and write them
 * directly.
 */
package com.pelvonix.ExpressTruckTax.Retro;

public class ForgotPasswordModels {

    String EmailAddress;
    String FirstName;
    String LastName;
    String OperationStatus;
    String Messages;
    String ErrorMessage;
    String IsFacebookUser;
    String IsGoogleUser;
    String UserType;
    String ProfileImg;
    /**
     * Being an int, this field defaults to 0 when never set, whereas every String field defaults
     * to null.
     */
    int UserId;
    String RequestFrom;


    /**
     * This class does not compare Password with ConfirmPassword, and any value is accepted.
     */
    String Password;
    String ConfirmPassword;

    public String getRequestFrom() {
        return RequestFrom;
    }

    public void setRequestFrom(String requestFrom) {
        RequestFrom = requestFrom;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getConfirmPassword() {
        return ConfirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        ConfirmPassword = confirmPassword;
    }

    public String getIsGoogleUser() {
        return IsGoogleUser;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setIsGoogleUser(String isGoogleUser) {
        IsGoogleUser = isGoogleUser;
    }

    public String getIsFacebookUser() {
        return IsFacebookUser;
    }

    public void setIsFacebookUser(String isFacebookUser) {
        IsFacebookUser = isFacebookUser;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getProfileImg() {
        return ProfileImg;
    }

    public void setProfileImg(String profileImg) {
        ProfileImg = profileImg;
    }

    public String getOperationStatus() {
        return OperationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        OperationStatus = operationStatus;
    }


    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getMessages() {
        return Messages;
    }

    public void setMessages(String messages) {
        Messages = messages;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * UserType has a getter but no setter, so it is assigned only by code that writes the field
     * directly.
     */
    public String getUserType() {
        return UserType;
    }


}
