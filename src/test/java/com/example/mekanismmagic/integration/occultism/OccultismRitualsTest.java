package com.example.mekanismmagic.integration.occultism;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appeng.api.stacks.AEItemKey;
import appeng.menu.me.items.PatternEncodingTermMenu;
import com.example.mekanismmagic.MekanismMagic;
import com.example.mekanismmagic.TestGame;
import com.example.mekanismmagic.integration.jei.MekanismMagicJeiPlugin;
import com.example.mekanismmagic.integration.jei.SpiritJeiRecipeTypes;
import com.example.mekanismmagic.integration.occultism.MiniPentacleDeployment.Status;
import com.klikli_dev.occultism.common.blockentity.SacrificialBowlBlockEntity;
import com.klikli_dev.occultism.crafting.recipe.RitualRecipe;
import com.klikli_dev.occultism.crafting.recipe.SpiritRecipe;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.library.JeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.GameHost;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OccultismRitualsTest {
    private static final GameHost HOST = TestGame.host();
    private static final ResourceLocation PENTACLE = id("test:pentacle");

    private static ResourceLocation id(String id) {
        return ResourceLocation.parse(id);
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.get(id(id));
    }

    private static void ritual(ServerLevel level, String name, Item activation, ItemStack result, String entity, String job) {
        level.getRecipeManager().addRecipe(new RecipeHolder<>(id("test:" + name), new RitualRecipe(PENTACLE, new ItemStack(Items.BOOK),
                List.of(Ingredient.of(Items.STONE)), Ingredient.of(activation), result, entity == null ? null : id(entity),
                job == null ? null : id(job), null)));
    }

    @BeforeAll
    static void pentacle(@TempDir Path pack) throws Exception {
        Path file = pack.resolve("data/test/modonomicon/multiblocks/pentacle.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"blocks\": {\"0 0 0\": \"occultism:sacrificial_bowl\", \"1 0 0\": \"minecraft:stone\", \"0 0 2\": \"minecraft:stone\"}}");
        HOST.addDataPack(pack);
        HOST.reloadData();
    }

    @Test
    void jeiShowsRitualsWithExactOutputOrHintAndAe2EncodesThem() {
        ServerLevel level = HOST.createLevel();
        ritual(level, "a_foliot", item("occultism:book_of_binding_foliot"), ItemStack.EMPTY, "occultism:foliot", "occultism:crush_tier1");
        ritual(level, "b_miner", item("occultism:book_of_binding_bound_foliot"), new ItemStack(item("occultism:miner_foliot")), null, null);
        JeiRuntime jei = HOST.startJei(level);
        List<OccultismRecipeBridge.RitualJeiData> rituals = jei.getRecipes(MekanismMagicJeiPlugin.RITUAL_TYPE);
        JeiRuntime.Layout foliot = jei.layout(MekanismMagicJeiPlugin.RITUAL_TYPE, rituals.get(0));
        assertEquals("Ritual Egg: occultism:foliot (occultism:crush_tier1)",
                foliot.findSlotByName("output").flatMap(slot -> slot.getDisplayedItemStack()).orElseThrow().getHoverName().getString());
        JeiRuntime.Layout miner = jei.layout(MekanismMagicJeiPlugin.RITUAL_TYPE, rituals.get(1));
        assertTrue(miner.findSlotByName("output").isEmpty());
        assertEquals("1 occultism:miner_foliot", miner.findSlotByName("dynamic_output_hint").flatMap(slot -> slot.getDisplayedItemStack()).orElseThrow().toString());

        PatternEncodingTermMenu terminal = new PatternEncodingTermMenu(9, 1);
        ServerPlayer player = new ServerPlayer(level, "crafter");
        assertNull(jei.transfer(terminal, MekanismMagicJeiPlugin.RITUAL_TYPE, rituals.get(0), foliot, player, true));
        assertEquals(AEItemKey.of(new ItemStack(Items.STONE)), terminal.getProcessingInputSlots()[0].what());
        assertEquals(AEItemKey.of(new ItemStack(item("occultism:book_of_binding_foliot"))), terminal.getProcessingInputSlots()[1].what());
        assertNotNull(jei.transfer(terminal, MekanismMagicJeiPlugin.RITUAL_TYPE, rituals.get(1), miner, player, true));
    }

    @Test
    void ritualEggVariantsAreSeparateJeiEntriesWithTheirOwnNamesAndTints() {
        ServerLevel level = HOST.createLevel();
        ritual(level, "crusher", Items.BOOK, ItemStack.EMPTY, "occultism:foliot", "occultism:crush_tier1");
        ritual(level, "smelter", Items.BOOK, ItemStack.EMPTY, "occultism:foliot", "occultism:smelt_tier1");
        JeiRuntime jei = HOST.startJei(level);
        ritual(level, "smelter", Items.BOOK, ItemStack.EMPTY, "occultism:afrit", null);
        HOST.reloadData();
        List<ItemStack> eggs = jei.getIngredientManager().getAllIngredients(VanillaTypes.ITEM_STACK).stream()
                .filter(stack -> stack.is(MekanismMagic.RITUAL_SPAWN_EGG.get())).toList();
        assertEquals(List.of("Ritual Spawn Egg", "Ritual Egg: occultism:foliot (occultism:crush_tier1)", "Ritual Egg: occultism:afrit"),
                eggs.stream().map(egg -> egg.getHoverName().getString()).toList());
        assertEquals(0xFFAC3348, Minecraft.getInstance().getItemColors().getColor(eggs.get(1), 1));
        assertEquals(0xFFE58144, Minecraft.getInstance().getItemColors().getColor(eggs.get(2), 0));
    }

    @Test
    void spiritRecipesFallIntoTheirGroupsWithDistinctDisplayIds() {
        ServerLevel level = HOST.createLevel();
        ritual(level, "foliot", Items.BOOK, ItemStack.EMPTY, "occultism:foliot", "occultism:crush_tier1");
        ritual(level, "djinni", Items.BOOK, ItemStack.EMPTY, "occultism:djinni", "occultism:crush_tier2");
        ritual(level, "trader", Items.BOOK, ItemStack.EMPTY, "occultism:foliot", "occultism:trader_otherstone");
        level.getRecipeManager().addRecipe(new RecipeHolder<>(id("test:ore"), new SpiritRecipe(SpiritRecipe.CRUSHING, Ingredient.of(Items.STONE), new ItemStack(Items.BOOK), null)));
        level.getRecipeManager().addRecipe(new RecipeHolder<>(id("test:trade"), new SpiritRecipe(SpiritRecipe.SPIRIT_TRADE, Ingredient.of(Items.STONE), new ItemStack(Items.BOOK), id("occultism:trader_otherstone"))));
        JeiRuntime jei = HOST.startJei(level);
        assertEquals(List.of("mekanism_magic:spirit_view/spirit_crushing/test/ore/tier_1/occultism/crush_tier1",
                "mekanism_magic:spirit_view/spirit_crushing/test/ore/tier_2/occultism/crush_tier2"),
                jei.getRecipes(SpiritJeiRecipeTypes.type(SpiritRecipeGroup.CRUSHING)).stream().map(SpiritRecipeGroup::displayId).map(Object::toString).toList());
        assertEquals(1, jei.getRecipes(SpiritJeiRecipeTypes.type(SpiritRecipeGroup.OTHERSTONE_TRADER)).size());
    }

    private static ServerPlayer built(ServerLevel level, BlockPos at) {
        ritual(level, "pentacle", Items.BOOK, new ItemStack(Items.BOOK), null, null);
        level.setBlock(at, SacrificialBowlBlockEntity.BLOCK.defaultBlockState(), 3);
        level.setBlock(at.offset(1, 0, 0), Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(at.offset(0, 0, 2), Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(level, "builder");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MekanismMagic.MINI_RITUAL.get()));
        return player;
    }

    @Test
    void aBlankMiniatureUsedOnABuiltPentacleCapturesIt() {
        ServerLevel level = HOST.createLevel();
        ServerPlayer player = built(level, BlockPos.ZERO);
        player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(0, 0, 2)));
        assertEquals("Captured the pentacle: 3 blocks", player.messages().getFirst().getString());
        assertTrue(level.getBlockState(BlockPos.ZERO).isAir() && level.getBlockEntity(BlockPos.ZERO) == null);
        assertEquals("test:pentacle", player.getMainHandItem().get(DataComponents.CUSTOM_DATA).getUnsafe().getString("pentacle"));
    }

    private static void assertRefused(Status status, BlockPos at, BiConsumer<ServerLevel, ServerPlayer> setup) {
        ServerLevel level = HOST.createLevel();
        ServerPlayer player = built(level, at);
        setup.accept(level, player);
        assertEquals(status, MiniPentacleCapture.capture(level, player, player.getMainHandItem(), at).status());
        assertTrue(level.getBlockState(at).is(SacrificialBowlBlockEntity.BLOCK) && level.getBlockState(at.offset(1, 0, 0)).is(Blocks.STONE));
        assertNull(player.getMainHandItem().get(DataComponents.CUSTOM_DATA));
    }

    @Test
    void claimedChangedProtectedInUseOrMissingPentaclesAreRefusedAndLeftStanding() {
        assertRefused(Status.CLAIMED, BlockPos.ZERO, (level, player) -> MiniPentacleClaims.get(level).claim(UUID.randomUUID(), Set.of(BlockPos.ZERO)));
        assertRefused(Status.CHANGED, new BlockPos(100, 0, 0), (level, player) -> NeoForge.EVENT_BUS.addListener(BlockEvent.BreakEvent.class,
                event -> player.getMainHandItem().grow(event.getPos().getX() == 100 ? 1 : 0)));
        NeoForge.EVENT_BUS.addListener(BlockEvent.BreakEvent.class, event -> event.setCanceled(event.getPos().getX() == 200));
        assertRefused(Status.NO_PERMISSION, new BlockPos(200, 0, 0), (level, player) -> { });
        assertRefused(Status.STRUCTURE_IN_USE, BlockPos.ZERO, (level, player) ->
                ((SacrificialBowlBlockEntity) level.getBlockEntity(BlockPos.ZERO)).itemStackHandler.setStackInSlot(0, new ItemStack(Items.BOOK)));
        assertRefused(Status.NO_PENTACLE, BlockPos.ZERO, (level, player) -> level.setBlock(new BlockPos(0, 0, 2), Blocks.AIR.defaultBlockState(), 3));
    }
}
