/*
 * Callbacks a log queue makes when a message is added or about to be evicted.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.autoconfigsystemlog;

public interface AutoConfigSystemLogListener
{
   public void msgAdded(LogMessage logMessage);
   public void msgWillBeRemoved(int index);
}
