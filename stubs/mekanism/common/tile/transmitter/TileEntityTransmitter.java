// Stand-in for Mekanism's TileEntityTransmitter.
package mekanism.common.tile.transmitter;

import mekanism.api.IAlloyInteraction;
import mekanism.api.IConfigurable;
import mekanism.api.tier.BaseTier;
import mekanism.common.block.attribute.Attribute;
import mekanism.common.block.attribute.AttributeTier;
import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.lib.transmitter.ConnectionType;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.ICapabilityProvider;

public abstract class TileEntityTransmitter extends TileEntityMekanism implements IAlloyInteraction {
    public static final ICapabilityProvider<TileEntityTransmitter, Direction, IConfigurable> CONFIGURABLE_PROVIDER = (tile, side) -> new IConfigurable() {
        @Override
        public void onRightClick(Player player) {
            tile.transmitter.setConnectionType(side, ConnectionType.values()[(tile.transmitter.getConnectionType(side).ordinal() + 1) % 4]);
        }

        @Override
        public void onSneakRightClick(Player player) {
            tile.transmitter.setRedstoneReactive(!tile.transmitter.isRedstoneReactive());
        }
    };
    private final Transmitter<?, ?> transmitter;

    protected TileEntityTransmitter(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
        transmitter = createTransmitter(blockProvider);
    }

    protected abstract Transmitter<?, ?> createTransmitter(Holder<Block> blockProvider);

    protected abstract BlockState upgradeResult(BlockState current, BaseTier tier);

    public Transmitter<?, ?> getTransmitter() {
        return transmitter;
    }

    @Override
    protected void onUpdateServer() {
        if (transmitter.getTransmitterNetwork() == null) {
            transmitter.formNetwork();
        }
        transmitter.getTransmitterNetwork().tick(level.getGameTime());
        transmitter.onUpdateServer();
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        transmitter.invalidateNetwork();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        transmitter.write(registries, tag);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return transmitter.getReducedUpdateTag(registries, new CompoundTag());
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) {
        transmitter.handleUpdateTag(tag, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        transmitter.read(registries, tag);
    }

    @Override
    public void onAlloyInteraction(Player player, BaseTier tier) {
        BaseTier current = Attribute.get(getBlockState().getBlock(), AttributeTier.class).tier();
        BlockState upgraded = tier.ordinal() == current.ordinal() + 1 ? upgradeResult(getBlockState(), tier) : null;
        if (upgraded != null) {
            var data = transmitter.getUpgradeData();
            level.setBlock(worldPosition, upgraded, 3);
            ((TileEntityTransmitter) level.getBlockEntity(worldPosition)).transmitter.parseUpgradeData(data);
        }
    }
}
