// Stand-in for Brigadier's StringArgumentType, in its single-word form.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {
    private static final String WORD = "[0-9A-Za-z_\\-.+]+";

    private StringArgumentType() {
    }

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String token) {
        // A token with other characters gives null here, whereas Brigadier parses a StringReader.
        return token.matches(WORD) ? token : null;
    }
}
