/*
 * Subclasses the igexin SDK push service without adding or overriding anything.
 */
package com.zenrevo.ability.charge.service;

public final class PushService extends com.igexin.sdk.PushService {
}
