// Stand-in for Brigadier's ArgumentType: reads one typed token into a value.
package com.mojang.brigadier.arguments;

/**
 * Brigadier reads from a StringReader and throws instead of returning null.
 */
public interface ArgumentType<T> {
    /** The value the token stands for, or null when the token does not fit this type. */
    T parse(String token);
}
