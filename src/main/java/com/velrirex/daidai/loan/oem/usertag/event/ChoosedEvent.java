/*
 * Carries no data; posting it only signals that a choice changed.
 */
package com.velrirex.daidai.loan.oem.usertag.event;

public class ChoosedEvent {}
