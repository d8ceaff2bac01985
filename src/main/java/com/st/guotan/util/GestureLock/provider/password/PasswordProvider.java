package com.st.guotan.util.GestureLock.provider.password;

/**
 * have a password whether or not
 */

public interface PasswordProvider {
    /**
     * whether a password has been saved
     */
    public boolean hasPassword();

    /**
     * add a string to Password to save
     */
    public void setPassword(String password);

    /**
     * get the saved password
     *
     * @return String
     */
    public String getPassword();

    /**
     * remove the password when user remove it
     */
    public void removePassword();
}
