// Stand-in for Bukkit's CommandSender: prints what it is sent; an operator holds every permission.
package org.bukkit.command;

public class CommandSender {
    private boolean op;

    public void sendMessage(String message) {
        System.out.println(message);
    }

    public boolean hasPermission(String name) {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }
}
