/*
 * A data-free event; subscribers act on its class alone.
 */
package com.velrirex.daidai.event;

public class FinishEvent {
}
