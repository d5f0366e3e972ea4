// Stand-in for Waystones' teleport context: who goes where, from which waystone, at what requirement.
package net.blay09.mods.waystones.api;

import java.util.Optional;

import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.minecraft.world.entity.Entity;

public class WaystoneTeleportContext {
    private final Entity entity;
    private final Waystone targetWaystone;
    private final Optional<Waystone> fromWaystone;
    private WarpRequirement requirements;

    public WaystoneTeleportContext(Entity entity, Waystone targetWaystone, Waystone fromWaystone) {
        this.entity = entity;
        this.targetWaystone = targetWaystone;
        this.fromWaystone = Optional.ofNullable(fromWaystone);
    }

    public Entity getEntity() {
        return entity;
    }

    public Waystone getTargetWaystone() {
        return targetWaystone;
    }

    public Optional<Waystone> getFromWaystone() {
        return fromWaystone;
    }

    public boolean isDimensionalTeleport() {
        return !entity.getDimension().equals(targetWaystone.getDimension());
    }

    public WarpRequirement getRequirements() {
        return requirements;
    }

    public void setRequirements(WarpRequirement requirements) {
        this.requirements = requirements;
    }
}
