/*
 * Stand-in for the Getui push SDK (com.igexin.sdk; not served by any registry): a push event
 * type named by the app's GTIntentService overrides; none is ever sent here.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
