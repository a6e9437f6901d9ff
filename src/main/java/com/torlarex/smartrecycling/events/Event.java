package com.torlarex.smartrecycling.events;

/** Anything that travels through the algorithm: input from the screen, hardware reports, output. */
public interface Event {}
