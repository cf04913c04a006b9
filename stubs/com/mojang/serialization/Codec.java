// Stand-in for DataFixerUpper's Codec: decodes one value.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {

    Codec<Integer> INT = input -> input instanceof Integer i
            ? DataResult.success(i)
            : DataResult.error(() -> "Not an int: " + input);

    DataResult<A> parse(Object input);

    /**
     * Checks only decoded values; DataFixerUpper's validate checks values before encoding too.
     */
    default Codec<A> validate(Function<A, DataResult<A>> check) {
        return input -> {
            DataResult<A> result = parse(input);
            return result.result().map(check).orElse(result);
        };
    }
}
