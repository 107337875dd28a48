/*
 * Acts as a one-argument function that either steps a MatcherMatchResult to the next regex match
 * or, for any other kind, returns a Sequence's iterator. The kind field set at construction picks
 * the branch in invoke, while equality and hashing go by owner, name, signature and receiver. The
 * delegate field is filled lazily with the instance itself and, being transient, starts null again
 * after deserialization.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.PackageReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.sequences.Sequence;

/** Function reference to {@code next} or {@code iterator}, chosen by {@code kind}. */
public final class ReflectiveFunctionReference implements Function1, Serializable {
    public static final int NO_RECEIVER = 0;
    /**
     * Kind 0, so invoke runs the regex branch for this instance.
     */
    public static final ReflectiveFunctionReference NEXT_REFERENCE = new ReflectiveFunctionReference(
            MatcherMatchResult.class, "next", "next()Lkotlin/text/MatchResult;", 0);
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;
    public final int receiver;
    public final int kind;
    public transient ReflectiveFunctionReference delegate;
    static {
        new ReflectiveFunctionReference(Sequence.class, "iterator", "iterator()Ljava/util/Iterator;", 1);
    }

    /**
     * isTopLevel is always false and receiver is always NO_RECEIVER here, so getOwner always
     * gives a class reference.
     */
    public ReflectiveFunctionReference(Class owner, String name, String signature, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = false;
        this.receiver = NO_RECEIVER;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0 -> {
                MatcherMatchResult mr = (MatcherMatchResult) obj;
                // getClass serves as a null check: a null argument throws NullPointerException
                // here.
                mr.getClass();
                String input = mr.input;
                Matcher m = mr.matcher;
                int start = m.end();
                int i = 0;
                // an empty match advances by one to avoid matching the same spot again
                if (start == m.start()) {
                    i = 1;
                }
                // Example: input "aaa" with pattern a*: the first match spans 0 to 3, so the
                // search resumes at 3 and finds an empty match there; on the next call start
                // equals end at 3, nextIndex becomes 4, which exceeds the length, and null ends
                // the walk.
                int nextIndex = start + i;
                if (nextIndex <= input.length()) {
                    // A fresh matcher is used so the matcher held by the current result keeps its
                    // state; find(int) resets it and searches from nextIndex.
                    m = m.pattern().matcher(input);
                    m.getClass();
                    if (!m.find(nextIndex)) {
                        return null;
                    }
                    return new MatcherMatchResult(m, input);
                }
                return null;
            }
            default -> {
                // Any kind other than 0 lands here; a non-Sequence argument throws
                // ClassCastException.
                Sequence it = (Sequence) obj;
                it.getClass();
                return it.iterator();
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ReflectiveFunctionReference) {
            ReflectiveFunctionReference other = (ReflectiveFunctionReference) object;
            // Name, signature, receiver and the owners must all match. Kind is
            // not compared.
            return name.equals(other.name) && signature.equals(other.signature) && receiver == other.receiver && getOwner().equals(other.getOwner());
        } else if (!(object instanceof ReflectiveFunctionReference)) {
            return false;
        } else {
            ReflectiveFunctionReference target = delegate;
            if (target == null) {
                Reflection.factory.getClass();
                delegate = this;
                target = this;
            }
            return object.equals(target);
        }
    }

    @Override
    public final int hashCode() {
        // The hash uses the owner, the name and the signature, all of which equals also
        // compares.
        int hash = HashUtils.combine(getOwner().hashCode() * 31, 31, name);
        // Integer overflow in the sum simply wraps, which does not matter for a hash value.
        return signature.hashCode() + hash;
    }

    public final KDeclarationContainer getOwner() {
        if (isTopLevel) {
            Reflection.factory.getClass();
            return new PackageReference(owner, "");
        }
        Reflection.factory.getClass();
        // A new ClassReference each call, so owner comparisons in equals rely on
        // ClassReference.equals rather than identity.
        return new ClassReference(owner);
    }

    @Override
    public final String toString() {
        ReflectiveFunctionReference delegate = this.delegate;
        if (delegate == null) {
            Reflection.factory.getClass();
            // Caching this as the delegate means the branch below is taken only when delegate was
            // set to another instance from outside.
            this.delegate = this;
            delegate = this;
        }
        if (delegate != this) {
            return delegate.toString();
        }
        String str = name;
        // <init> is the JVM name for constructors, so those get a different label; NEXT_REFERENCE,
        // for example, prints as function next (Kotlin reflection is not available).
        if ("<init>".equals(str)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return "function ".concat(str).concat(" (Kotlin reflection is not available)");
    }
}
