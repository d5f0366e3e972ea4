/*
 * Pins down how a fare is computed from a trip. The checks cover the distance terms, the surcharge
 * for changing dimension, the fallback to the player's position when there is no source, clamping
 * by the minimum and maximum settings, and the two settings that make global targets or warp-plate
 * sources free. Every fare is read from a freshly created teleport context, and each test starts
 * from reloaded default settings.
 */
package com.velrilor.technonw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.velrilor.technonw.config.CompatConfig;
import com.velrilor.technonw.waystones.NumismaticsWarpRequirement;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FareTest {
    /**
     * The usual source: an ordinary waystone at the overworld origin.
     */
    private final Waystone home = TestWorld.waystone("waystone", TestWorld.OVERWORLD, 0);

    @BeforeEach
    void start() throws Exception {
        // Deletes the config and reloads before every test, so settings changed by one test start
        // from their defaults in the next.
        TestWorld.start(Dist.DEDICATED_SERVER);
    }

    /**
     * Puts a new player at playerX, builds a target of the given type at x in the given dimension,
     * and reads the cost of the requirement the context resolves. StartTest also uses this helper.
     * Every position shares y and z, so the distance is the difference in x.
     */
    static int fare(int playerX, Waystone from, String type, ResourceLocation dimension, int x) {
        return ((NumismaticsWarpRequirement) WaystonesAPI.createTeleportContext(TestWorld.player(playerX),
                TestWorld.waystone(type, dimension, x), from).getRequirements()).getCost();
    }

    @Test
    void fareAddsDistanceTermsAndTheDimensionSurcharge() {
        // 10000 blocks: 4 + round(100 x 0.12) + round(10000 x 0.0035) = 51
        assertEquals(51, fare(0, home, "waystone", TestWorld.OVERWORLD, 10000));
        // The same distance into the nether adds a fixed 96.
        assertEquals(51 + 96, fare(0, home, "waystone", TestWorld.NETHER, 10000));
        // Without a source waystone the distance is counted from the player
        assertEquals(51, fare(5000, null, "waystone", TestWorld.OVERWORLD, 15000));
    }

    @Test
    void fareIsClampedToMinAndMaxCost() {
        // With these bounds, a one-block trip is raised to 10 and the 51 fare is cut to 30.
        CompatConfig.MIN_COST.set(10);
        CompatConfig.MAX_COST.set(30);
        assertEquals(10, fare(0, home, "waystone", TestWorld.OVERWORLD, 1));
        assertEquals(30, fare(0, home, "waystone", TestWorld.OVERWORLD, 10000));
    }

    @Test
    void globalTargetsAndWarpPlateSourcesAreFreeOnlyWhenConfigured() {
        Waystone plate = TestWorld.waystone("warp_plate", TestWorld.OVERWORLD, 0);
        // By default neither a global target nor a warp-plate source changes the fare.
        assertEquals(51, fare(0, home, "global_waystone", TestWorld.OVERWORLD, 10000));
        assertEquals(51, fare(0, plate, "waystone", TestWorld.OVERWORLD, 10000));
        CompatConfig.FREE_GLOBAL_WAYSTONES.set(true);
        CompatConfig.FREE_WARP_PLATES.set(true);
        assertEquals(0, fare(0, home, "global_waystone", TestWorld.OVERWORLD, 10000));
        assertEquals(0, fare(0, plate, "waystone", TestWorld.OVERWORLD, 10000));
        // The free settings leave a trip between two ordinary waystones at full price.
        assertEquals(51, fare(0, home, "waystone", TestWorld.OVERWORLD, 10000));
    }
}
