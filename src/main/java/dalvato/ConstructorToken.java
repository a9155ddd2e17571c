package dalvato;

/**
 * Marks a constructor parameter; it has no members.
 */
final class ConstructorToken {
}
