// Stand-in for Waystones' client registry of requirement renderers, by requirement class.
package net.blay09.mods.waystones.client.requirement;

import java.util.HashMap;
import java.util.Map;

import net.blay09.mods.waystones.api.requirement.WarpRequirement;

public final class RequirementClientRegistry {
    private static final Map<Class<?>, RequirementRenderer<?>> RENDERERS = new HashMap<>();

    private RequirementClientRegistry() {
    }

    public static <T extends WarpRequirement> void registerRenderer(Class<T> type, RequirementRenderer<T> renderer) {
        RENDERERS.put(type, renderer);
    }

    /**
     * host: the renderer for a requirement, or null where none is registered.
     */
    @SuppressWarnings("unchecked")
    public static <T extends WarpRequirement> RequirementRenderer<T> getRenderer(T requirement) {
        return (RequirementRenderer<T>) RENDERERS.get(requirement.getClass());
    }
}
