/*
 * Stand-in for Xiaomi's push SDK (its connection packet, which the SDK ships under an obfuscated
 * name): a packet's direction (1 is upstream) and command.
 */
package com.xiaomi.push;

public class Packet {

    public int direction;
    public String command;

    public Packet(int direction, String command) {
        this.direction = direction;
        this.command = command;
    }

    @Override
    public String toString() {
        return "Packet{direction=" + direction + ", command=" + command + "}";
    }
}
