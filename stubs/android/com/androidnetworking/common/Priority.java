// Stand-in for the Fast Android Networking library: request priorities (kept, not used for ordering).
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
