/*
 * Checks how Occultism ritual and spirit recipes reach JEI and AE2, and how a mini ritual item
 * captures a built pentacle. The one-time setup writes a pentacle multiblock into a data pack and
 * reloads data; each test creates a level, adds recipes through ritual or add, starts JEI and
 * inspects recipes, slot layouts, ingredients and tabs. The capture tests build the same
 * three-block pentacle and expect either a full capture or a refusal status that leaves the blocks
 * and the held item untouched.
 */
package com.example.mekanismmagic.integration.occultism;

import static com.example.mekanismmagic.integration.jei.MekanismMagicJeiPlugin.RITUAL_TYPE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appeng.api.stacks.AEItemKey;
import appeng.menu.me.items.PatternEncodingTermMenu;
import com.example.mekanismmagic.MekanismMagic;
import com.example.mekanismmagic.TestGame;
import com.example.mekanismmagic.integration.jei.SpiritJeiCategory;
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
import java.util.stream.Stream;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.library.JeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.GameHost;
import net.neoforged.neoforge.client.event.RecipesUpdatedEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OccultismRitualsTest {
    private static final GameHost HOST = TestGame.host();
    private static final String BOOK = "occultism:book_of_binding_foliot";

    /**
     * Passes null through, so ritual can omit the entity or the job.
     */
    private static ResourceLocation id(String id) {
        return id == null ? null : ResourceLocation.parse(id);
    }

    /**
     * The id "air" gives an empty stack, which the summoning rituals use as their result.
     */
    private static ItemStack stack(String id) {
        return new ItemStack(BuiltInRegistries.ITEM.get(id(id)));
    }

    private static void add(ServerLevel level, String name, Recipe<?> recipe) {
        level.getRecipeManager().addRecipe(new RecipeHolder<>(id("test:" + name), recipe));
    }

    /**
     * Every ritual uses pentacle test:pentacle, a book as its first stack, and one stone
     * ingredient.
     */
    private static void ritual(ServerLevel level, String name, String activation, String result, String entity, String job, TagKey<EntityType<?>> sacrifice) {
        add(level, name, new RitualRecipe(id("test:pentacle"), new ItemStack(Items.BOOK), NonNullList.of(Ingredient.EMPTY, Ingredient.of(Items.STONE)),
                Ingredient.of(stack(activation)), stack(result), BuiltInRegistries.ENTITY_TYPE.get(id(entity)), id(job), sacrifice));
    }

    @BeforeAll
    static void pentacle(@TempDir Path pack) throws Exception {
        Path file = pack.resolve("data/test/modonomicon/multiblocks/pentacle.json");
        Files.createDirectories(file.getParent());
        // The multiblock is a sacrificial bowl at the origin with stone at +1 x and +2 z, the
        // layout that built places.
        Files.writeString(file, "{\"blocks\": {\"0 0 0\": \"occultism:sacrificial_bowl\", \"1 0 0\": \"stone\", \"0 0 2\": \"stone\"}}");
        HOST.addDataPack(pack);
        HOST.reloadData();
    }

    @Test
    void jeiShowsExactOutputOrHintAndAe2EncodesIt() {
        ServerLevel level = HOST.createLevel();
        ritual(level, "a", BOOK, "air", "occultism:foliot", "occultism:crush_tier1", null);
        ritual(level, "b", "occultism:book_of_binding_bound_foliot", "occultism:miner_foliot", null, null, null);
        TagKey<EntityType<?>> sacrifice = TagKey.create(Registries.ENTITY_TYPE, id("test:sacrifice"));
        BuiltInRegistries.ENTITY_TYPE.bindTag(sacrifice, List.of(EntityType.CAT, EntityType.SHEEP));
        // Ritual c has no entity; its sacrifice tag is bound to cat and sheep.
        ritual(level, "c", "book", "book", null, null, sacrifice);
        JeiRuntime jei = HOST.startJei(level);
        var rituals = jei.getRecipes(RITUAL_TYPE);
        // JEI lists the recipes in the order a, b, c; ritual c shows one ritual egg per creature
        // in its sacrifice tag.
        assertEquals(List.of("Ritual Egg: entity.minecraft.cat", "Ritual Egg: entity.minecraft.sheep"),
                rituals.get(2).sacrifices().stream().map(egg -> egg.getHoverName().getString()).toList());
        var egg = jei.layout(RITUAL_TYPE, rituals.get(0));
        // A summoning ritual's output slot shows a ritual egg named after the entity and its job.
        assertEquals("Ritual Egg: entity.occultism.foliot (occultism:crush_tier1)",
                egg.findSlotByName("output").flatMap(IRecipeSlotView::getDisplayedItemStack).orElseThrow().getHoverName().getString());
        var miner = jei.layout(RITUAL_TYPE, rituals.get(1));
        // Ritual b has no exact output slot, only a hint slot holding one miner foliot.
        assertTrue(miner.findSlotByName("output").isEmpty());
        assertEquals("1 occultism:miner_foliot", miner.findSlotByName("dynamic_output_hint").orElseThrow().getDisplayedItemStack().orElseThrow().toString());

        var terminal = new PatternEncodingTermMenu(9, 1);
        var player = new ServerPlayer(level, "crafter");
        // A null transfer result means success; the activation book should land in the second
        // processing input slot.
        assertNull(jei.transfer(terminal, RITUAL_TYPE, rituals.get(0), egg, player, true));
        assertEquals(AEItemKey.of(stack(BOOK)), terminal.getProcessingInputSlots()[1].what());
        // Transferring the hint-only ritual must return an error.
        assertNotNull(jei.transfer(terminal, RITUAL_TYPE, rituals.get(1), miner, player, true));
    }

    @Test
    void eggVariantsAreSeparateJeiEntries() {
        ServerLevel level = HOST.createLevel();
        ritual(level, "crusher", BOOK, "air", "occultism:foliot", "occultism:crush_tier1", null);
        ritual(level, "smelter", BOOK, "air", "occultism:foliot", "occultism:smelt_tier1", null);
        JeiRuntime jei = HOST.startJei(level);
        // Re-adding test:smelter after JEI started swaps its foliot with an afrit that has no job;
        // the posted event makes JEI refresh.
        ritual(level, "smelter", BOOK, "air", "occultism:afrit", null, null);
        NeoForge.EVENT_BUS.post(new RecipesUpdatedEvent());
        var eggs = jei.getAllIngredients(VanillaTypes.ITEM_STACK).stream().filter(stack -> stack.is(MekanismMagic.RITUAL_SPAWN_EGG.get())).toList();
        // The base egg comes first; the foliot smelter variant is gone and the afrit entry shows
        // no job.
        assertEquals(List.of("Ritual Spawn Egg", "Ritual Egg: entity.occultism.foliot (occultism:crush_tier1)", "Ritual Egg: entity.occultism.afrit"),
                eggs.stream().map(egg -> egg.getHoverName().getString()).toList());
        // Each egg entry must have its own expected tint at layer 0.
        assertEquals(List.of(0xFFBA91D8, 0xFFD6BC89, 0xFFE58144), eggs.stream().map(egg -> Minecraft.getInstance().getItemColors().getColor(egg, 0)).toList());
    }

    @Test
    void spiritRecipesFallIntoGroupsWithDistinctIdsAndShowUnderTheirTitles() {
        ServerLevel level = HOST.createLevel();
        ritual(level, "foliot", BOOK, "air", "occultism:foliot", "occultism:crush_tier1", null);
        ritual(level, "djinni", BOOK, "air", "occultism:djinni", "occultism:crush_tier2", null);
        add(level, "ore", new SpiritRecipe(SpiritRecipe.CRUSHING, Ingredient.of(Items.STONE), stack("book"), null));
        // This spirit recipe has an anonymous recipe type that prints as "smelting".
        add(level, "furnace", new SpiritRecipe(new RecipeType<>() { public String toString() { return "smelting"; } }, Ingredient.of(Items.BOOK), stack("stone"), null));
        // The bridge is expected to find the crushing recipe from its output book.
        assertNotNull(OccultismRecipeBridge.spiritRecipe(level, stack("book")));
        JeiRuntime jei = HOST.startJei(level);
        var crushing = SpiritJeiRecipeTypes.type(SpiritRecipeGroup.CRUSHING);
        // Each registry name joins the group, the recipe path test/ore, the spirit tier and the
        // job, so the one ore recipe appears once per crushing spirit.
        assertEquals(List.of("mekanism_magic:spirit_view/spirit_crushing/test/ore/tier_1/occultism/crush_tier1",
                "mekanism_magic:spirit_view/spirit_crushing/test/ore/tier_2/occultism/crush_tier2"),
                jei.getRecipes(crushing).stream().map(data -> new SpiritJeiCategory(jei, SpiritRecipeGroup.CRUSHING).getRegistryName(data).toString()).toList());
        // Only the ritual engine and Spirit Crushing tabs exist; the smelting-typed recipe adds no
        // tab.
        assertEquals(List.of("mekanism_magic:ritual_engine Ritual Engine", "minecraft:iron_pickaxe Spirit Crushing"), jei.tabs());
        var layout = jei.layout(crushing, jei.getRecipes(crushing).getFirst());
        assertEquals(List.of("Ritual Egg: entity.occultism.foliot (occultism:crush_tier1)", "block.minecraft.stone", "item.minecraft.book"),
                Stream.of("spirit", "input", "output").map(slot -> layout.findSlotByName(slot).flatMap(IRecipeSlotView::getDisplayedItemStack)
                        .orElseThrow().getHoverName().getString()).toList());
    }

    /**
     * Registers the test:pentacle ritual, places its three blocks at the given position and gives
     * a new player a blank mini ritual in the main hand.
     */
    private static ServerPlayer built(ServerLevel level, BlockPos at) {
        ritual(level, "pentacle", BOOK, "book", null, null, null);
        level.setBlock(at, SacrificialBowlBlockEntity.BLOCK.defaultBlockState(), 3);
        level.setBlock(at.offset(1, 0, 0), Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(at.offset(0, 0, 2), Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(level, "builder");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MekanismMagic.MINI_RITUAL.get()));
        return player;
    }

    @Test
    void blankMiniatureCapturesBuiltPentacle() {
        ServerLevel level = HOST.createLevel();
        var player = built(level, BlockPos.ZERO);
        // Using the item on the stone at +2 z, not on the bowl, must still capture all three
        // blocks.
        player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(0, 0, 2)));
        assertEquals("Captured 3 blocks", player.messages().getFirst().getString());
        assertTrue(level.getBlockState(BlockPos.ZERO).isAir() && level.getBlockEntity(BlockPos.ZERO) == null);
        // The captured item stores the pentacle id in its custom data.
        assertEquals("test:pentacle", player.getMainHandItem().get(DataComponents.CUSTOM_DATA).getUnsafe().getString("pentacle"));
    }

    /**
     * Runs the capture directly at the bowl after setup changes the world, then requires the given
     * status, both blocks still in place and no data on the held item.
     */
    private static void assertRefused(Status status, BlockPos at, BiConsumer<ServerLevel, ServerPlayer> setup) {
        ServerLevel level = HOST.createLevel();
        ServerPlayer player = built(level, at);
        setup.accept(level, player);
        assertEquals(status, MiniPentacleCapture.capture(level, player, player.getMainHandItem(), at).status());
        assertTrue(level.getBlockState(at).is(SacrificialBowlBlockEntity.BLOCK) && level.getBlockState(at.offset(1, 0, 0)).is(Blocks.STONE));
        assertNull(player.getMainHandItem().get(DataComponents.CUSTOM_DATA));
    }

    @Test
    void claimedChangedProtectedOrMissingPentaclesAreRefused() {
        // A claim by another random id on the bowl position gives CLAIMED.
        assertRefused(Status.CLAIMED, BlockPos.ZERO, (level, player) -> MiniPentacleClaims.get(level).claim(UUID.randomUUID(), Set.of(BlockPos.ZERO)));
        // The listener grows the held stack during the break event at x 100, so the item changes
        // mid-capture; the x check keeps it from touching other tests' pentacles.
        assertRefused(Status.CHANGED, new BlockPos(100, 0, 0), (level, player) -> NeoForge.EVENT_BUS.addListener(BlockEvent.BreakEvent.class,
                event -> player.getMainHandItem().grow(event.getPos().getX() == 100 ? 1 : 0)));
        // Cancelling only breaks at x 200 gives NO_PERMISSION there and leaves the other pentacles
        // alone.
        NeoForge.EVENT_BUS.addListener(BlockEvent.BreakEvent.class, event -> event.setCanceled(event.getPos().getX() == 200));
        assertRefused(Status.NO_PERMISSION, new BlockPos(200, 0, 0), (level, player) -> { });
        // Removing the stone at +2 z breaks the layout, so no pentacle is found.
        assertRefused(Status.NO_PENTACLE, BlockPos.ZERO, (level, player) -> level.setBlock(new BlockPos(0, 0, 2), Blocks.AIR.defaultBlockState(), 3));
    }
}
