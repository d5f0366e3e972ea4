/*
 * Covers what loading the mods does to the config file and to client registration. A
 * dedicated-server load from scratch writes the default settings and registers no requirement
 * renderer. A hand-edited file changes the fare for valid values, while invalid values fall back
 * to their defaults and the file is rewritten with them.
 */
package com.velrilor.technonw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrilor.technonw.waystones.NumismaticsWarpRequirement;

import dev.ithundxr.createnumismatics.Numismatics;

import java.nio.file.Files;
import java.util.List;

import net.blay09.mods.waystones.client.requirement.RequirementClientRegistry;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void dedicatedServerStartWritesTheDefaultsAndLeavesTheClientEntryPointOut() throws Exception {
        // Deleting the file makes the loader write every setting out fresh.
        Files.deleteIfExists(TestWorld.CONFIG);
        List<Object> mods = ModLoader.loadMods(Dist.DEDICATED_SERVER);

        // The loader returns the mod instances in load order: Numismatics first, then this mod.
        assertEquals(List.of(Numismatics.class, TechnophobiasCreateNumismatifiedWaystones.class),
                mods.stream().map(Object::getClass).toList());
        // On a dedicated server the client entry point is not run, so no renderer is registered.
        assertNull(RequirementClientRegistry.getRenderer(new NumismaticsWarpRequirement(1)));
        List<String> settings = Files.readAllLines(TestWorld.CONFIG);
        // The number of lines the default file has.
        assertEquals(13, settings.size());
        assertTrue(settings.contains("baseCost = 4"), settings::toString);
    }

    @Test
    void editedSettingsChangeTheFareAndInvalidOnesFallBackToTheirDefaults() throws Exception {
        Files.createDirectories(TestWorld.CONFIG.getParent());
        // Only baseCost holds a valid value. A negative maxCost and a quoted string for a boolean
        // are both invalid.
        Files.writeString(TestWorld.CONFIG, "baseCost = 50\nmaxCost = -5\nfreeWarpPlates = \"yes\"\n");
        ModLoader.loadMods(Dist.DEDICATED_SERVER);

        // The fare is 50 from a warp plate over one block. The plate is still charged because the
        // quoted value fell back to false, and the distance terms round to zero. The default
        // maxCost of 1024 does not clamp it.
        assertEquals(50, FareTest.fare(0, TestWorld.waystone("warp_plate", TestWorld.OVERWORLD, 0), "waystone", TestWorld.OVERWORLD, 1));
        // The invalid value has been replaced in the file by its default.
        assertTrue(Files.readString(TestWorld.CONFIG).contains("maxCost = 1024"));
    }
}
