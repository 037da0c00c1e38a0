/*
 * Receives the domain name the user picked.
 */
package com.milanor.launchpad.callback;

public interface DomainNameDialogCallback {
    void domainNameSelected(String domainName);
}
