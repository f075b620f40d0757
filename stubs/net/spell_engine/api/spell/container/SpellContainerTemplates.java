// Spell Engine stand-in; config holds the loaded templates.
package net.spell_engine.api.spell.container;

public class SpellContainerTemplates {
    public static final SpellContainerTemplates config = defaults();
    public SpellContainer spell_book = new SpellContainer(null);

    public static SpellContainerTemplates defaults() { return new SpellContainerTemplates(); }
    public SpellContainerTemplates safeValue() { return this; }
}
