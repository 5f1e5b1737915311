package crypto.keys;

/**
 * Abstract base whose subclasses implement a single no-argument, no-result execute step.
 */
public abstract class KeyProcessor
{
    public abstract void execute();
}
