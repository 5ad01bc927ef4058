/*
 * Wraps another DecimalMath so that EContext traps become exceptions. Each arithmetic method calls
 * prepareContext, then the matching delegate method, then applyFlags with the result, the prepared
 * context and the caller's context; compare and defaultContext pass straight through. When the
 * caller's context has traps, the prepared context is a copy with blank flags, so applyFlags sees
 * only the flags raised by this one call. It merges those flags into the caller's context if that
 * context tracks flags, and throws ETrapException for a raised flag that is also trapped. With no
 * traps, the caller's context is used as is, and since no flag can match a trap, the result comes
 * back unchanged.
 */
package numbers.trap;

import com.upokecenter.numbers.EContext;
import com.upokecenter.numbers.EInteger;
import com.upokecenter.numbers.ETrapException;

public class TrapContextWrapper implements DecimalMath {
    /**
     * The DecimalMath that does the arithmetic; this wrapper adds only flag and trap handling
     * around its results.
     */
    public final DecimalMath delegate;

    public TrapContextWrapper(DecimalMath delegate) {
        this.delegate = delegate;
    }

    // When traps are set, work on a copy with blank flags so the flags raised by the call can be inspected.
    public static EContext prepareContext(final EContext context) {
        EContext result;
        // A null context stays null, so the delegate receives null and applyFlags returns the
        // result at its first check.
        if (context == null) {
            result = null;
        } else if (context.getTraps() != 0) {
            result = context.WithBlankFlags();
        } else {
            // With no traps, nothing can throw later, so the caller's own context is passed on
            // unchanged and the delegate records any flags in it directly.
            result = context;
        }
        return result;
    }

    /**
     * Always throws and never returns normally, so in applyFlags the first trap raised ends the
     * call and the later checks do not run.
     */
    public static void raiseTrap(int traps, EContext original, Object result) {
        throw new ETrapException(traps, original, result);
    }

    @Override
    public Object abs(final Object op1, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        // The delegate works on the prepared context, so flags it raises land in the copy that
        // applyFlags reads.
        Object result = delegate.abs(op1, prepared);

        // applyFlags gets both contexts: the prepared one supplies the raised flags, and the
        // original one receives them and supplies the trap mask.
        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object scaleB(final Object thisValue, EInteger places, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.scaleB(thisValue, places, ctx);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object negate(final Object op1, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.negate(op1, ctx);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object add(final Object op1, final Object op2, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.add(op1, op2, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object subtract(final Object op1, final Object op2, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.subtract(op1, op2, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object multiply(final Object op1, final Object op2, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.multiply(op1, op2, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object divide(final Object op1, final Object op2, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.divide(op1, op2, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object pi(final EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.pi(prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object remainder(final Object thisValue, final Object divisor, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.remainder(thisValue, divisor, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object sqrt(final Object op1, final EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.sqrt(op1, prepared);

        return applyFlags(result, prepared, ctx);
    }

    // Copies the raised flags back to the caller's context and throws for any flag the caller traps.
    public final Object applyFlags(final Object result, final EContext prepared,
                              final EContext original) {
        // A null prepared context (from a null ctx) or one with no flags set returns the result
        // untouched, skipping both the merge and the trap checks.
        if (prepared == null || prepared.getFlags() == 0) {
            return result;
        }

        // Flags are merged into the caller's context only if it tracks flags. When traps are set,
        // prepared is a copy, so without this step the caller would not see the flags. When
        // prepared is the caller's own context, OR-ing its flags with themselves leaves them as
        // they were.
        if (original != null && original.getHasFlags()) {
            original.setFlags(original.getFlags() | prepared.getFlags());
        }

        // A null original means no traps. For example, prepared flags 0x05 against traps 0x04
        // leave flags 0x04, so only that one bit goes on to the checks.
        int traps = original != null ? original.getTraps() : 0;
        int flags = prepared.getFlags() & traps;

        // Raised flags that are not trapped are only recorded, never thrown.
        if (flags == 0) {
            return result;
        }

        // Bits outside the mask 0x27, that is, any bit other than 0x01, 0x02, 0x04 and 0x20, are
        // handled first by the loop; for example, flags 0x0C give complexTraps 0x08.
        int complexTraps = flags & ~0x27;
        if (complexTraps != 0) {
            // Each i from 0 to 31 tests the value i << 1 against complexTraps. With complexTraps
            // 0x08, i = 1, 2 and 3 give 0, and i = 4 gives 8 & 0x08 = 0x08, so raiseTrap throws.
            for (int i = 0; i < 32; i++) {
                int trap = (i << 1) & complexTraps;
                if (trap != 0) {
                    raiseTrap(trap, original, result);
                }
            }
        }

        // The remaining bits are checked in a fixed order: 4, then 1, then 2, then 0x20. Because
        // raiseTrap throws, only the first match is reported; for example, flags 0x05 throw for 4,
        // not for 1.
        if ((flags & 4) != 0) raiseTrap(4, original, result);
        if ((flags & 1) != 0) raiseTrap(1, original, result);
        if ((flags & 2) != 0) raiseTrap(2, original, result);
        if ((flags & 0x20) != 0) raiseTrap(0x20, original, result);

        // If none of the checks above threw, the result is returned with the flags already merged
        // into the caller's context.
        return result;
    }

    @Override
    public int compare(final Object thisValue, final Object otherValue) {
        // compare takes no context, so there are no flags to collect, and the call passes straight
        // through.
        return delegate.compare(thisValue, otherValue);
    }

    @Override
    public Object max(final Object thisValue, final Object otherValue, final EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.max(thisValue, otherValue, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object plus(final Object op1, final EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.plus(op1, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object quantize(Object thisValue, Object otherValue, EContext ctx, boolean throwIfNotExact) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.quantize(thisValue, otherValue, ctx, throwIfNotExact);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object power(Object thisValue, EInteger exponent, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.power(thisValue, exponent, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object min(Object thisValue, Object otherValue, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.min(thisValue, otherValue, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object ln(Object thisValue, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.ln(thisValue, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object exp(Object thisValue, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.exp(thisValue, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object nextToward(Object thisValue, Object to, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.nextToward(thisValue, to, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object nextPlus(Object thisValue, Object to, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.nextPlus(thisValue, to, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object nextMinus(Object thisValue, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.nextMinus(thisValue, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object movePoint(Object thisValue, Object to, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.movePoint(thisValue, to, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object modPow(Object thisValue, Object to, EInteger modulus, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.modPow(thisValue, to, modulus, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object divideToIntegral(Object thisValue, Object otherValue, EContext ctx, boolean throwIfNotExact) {
        EContext prepared = prepareContext(ctx);

        // throwIfNotExact is passed on unchanged; whatever the delegate does with it happens
        // before applyFlags runs.
        Object result = delegate.divideToIntegral(thisValue, otherValue, prepared, throwIfNotExact);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object remainderNear(Object thisValue, Object divisor, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.remainderNear(thisValue, divisor, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object reduce(Object thisValue, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.reduce(thisValue, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object roundTo(Object thisValue, EInteger targetPlaces, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.roundTo(thisValue, targetPlaces, ctx);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object round(Object thisValue, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.round(thisValue, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object toIntegerExact(Object thisValue, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.toIntegerExact(thisValue, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object trimZeros(Object thisValue, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.trimZeros(thisValue, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object rescale(Object thisValue, Object scale, boolean throwIfNotExact, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.rescale(thisValue, scale, throwIfNotExact, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object fusedMultiplyAdd(Object thisValue, Object multiplier, Object augend, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.fusedMultiplyAdd(thisValue, multiplier, augend, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object copySign(Object thisValue, Object other, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.copySign(thisValue, other, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public DecimalOptions defaultContext() {
        // Passed straight through as well; no context or flags are involved.
        return delegate.defaultContext();
    }

    @Override
    public Object logB(Object thisValue, Object b, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        Object result = delegate.logB(thisValue, b, prepared);

        return applyFlags(result, prepared, ctx);
    }

    @Override
    public Object copy(Object thisValue, EContext ctx) {
        EContext prepared = prepareContext(ctx);

        // copy also goes through the trap check, so even a copy throws if the delegate raises a
        // flag the caller traps.
        Object result = delegate.copy(thisValue, prepared);

        return applyFlags(result, prepared, ctx);
    }
}
