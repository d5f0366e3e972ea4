/*
 * Declares the mod's common config: seven on/off switches and six numeric fare settings, all
 * defined on one shared builder with a default and, for numbers, an allowed range. SPEC is built
 * from every entry defined above it and is registered with the mod container at startup.
 */
package com.velrilor.technonw.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class CompatConfig {
    /**
     * Static fields initialize in textual order, so every define must come before the SPEC line;
     * an entry defined after build() would not be part of the spec.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue ENABLE_COIN_PAYMENT =
            BUILDER.define("enableCoinPayment", true);
    public static final ModConfigSpec.BooleanValue ENABLE_CARD_PAYMENT =
            BUILDER.define("enableCardPayment", true);
    public static final ModConfigSpec.BooleanValue ALLOW_MIXED_PAYMENT =
            BUILDER.define("allowMixedPayment", true);
    public static final ModConfigSpec.BooleanValue PREFER_COINS_FIRST =
            BUILDER.define("preferCoinsFirst", true);
    public static final ModConfigSpec.BooleanValue FREE_GLOBAL_WAYSTONES =
            BUILDER.define("freeGlobalWaystones", false);
    public static final ModConfigSpec.BooleanValue FREE_WARP_PLATES =
            BUILDER.define("freeWarpPlates", false);
    public static final ModConfigSpec.BooleanValue CREATIVE_BYPASSES_COST =
            BUILDER.define("creativeBypassesCost", true);

    /**
     * Integer settings accept 0 to Integer.MAX_VALUE and the two multipliers accept 0 to 100;
     * values outside these ranges fail the spec's validation.
     */
    public static final ModConfigSpec.IntValue BASE_COST = BUILDER
            .defineInRange("baseCost", 4, 0, Integer.MAX_VALUE);
    public static final ModConfigSpec.DoubleValue SQRT_DISTANCE_MULTIPLIER = BUILDER
            .defineInRange("sqrtDistanceMultiplier", 0.12D, 0D, 100D);
    public static final ModConfigSpec.DoubleValue LINEAR_DISTANCE_MULTIPLIER = BUILDER
            .defineInRange("linearDistanceMultiplier", 0.0035D, 0D, 100D);
    public static final ModConfigSpec.IntValue INTERDIMENSIONAL_FLAT_SURCHARGE = BUILDER
            .defineInRange("interdimensionalFlatSurcharge", 96, 0, Integer.MAX_VALUE);
    public static final ModConfigSpec.IntValue MIN_COST = BUILDER
            .defineInRange("minCost", 4, 0, Integer.MAX_VALUE);
    public static final ModConfigSpec.IntValue MAX_COST = BUILDER
            .defineInRange("maxCost", 1024, 0, Integer.MAX_VALUE);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private CompatConfig() {
    }
}
