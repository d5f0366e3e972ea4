/*
 * Outcome of a payment check or charge: success carries the coin and card amounts spent with an
 * empty failure key; failure carries only the key.
 */
package com.velrilor.technonw.payment;

public record PaymentResult(boolean success, int coinsSpent, int cardSpent, String failureKey) {
    public static PaymentResult success(int coinsSpent, int cardSpent) {
        return new PaymentResult(true, coinsSpent, cardSpent, "");
    }

    public static PaymentResult failure(String failureKey) {
        return new PaymentResult(false, 0, 0, failureKey);
    }
}
