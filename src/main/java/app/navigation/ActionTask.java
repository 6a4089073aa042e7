/*
 * Abstract unit of work whose subclasses put their action in execute().
 */
package app.navigation;

public abstract class ActionTask {
    /**
     * Executable
     */
    public abstract void execute();
}
