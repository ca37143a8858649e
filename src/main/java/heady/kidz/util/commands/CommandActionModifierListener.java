package heady.kidz.util.commands;

/**
 * A command run once an action's modifiers have finished, e.g. when a story sketch has faded out.
 */
public interface CommandActionModifierListener {
	public void actionWhenIsFinished();
}
