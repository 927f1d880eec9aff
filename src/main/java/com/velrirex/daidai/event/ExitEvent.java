/*
 * A marker event with no data; posting it is the whole signal.
 */
package com.velrirex.daidai.event;

public class ExitEvent {
}
