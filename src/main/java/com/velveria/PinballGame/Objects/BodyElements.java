package com.velveria.PinballGame.Objects;

// SKELETON: compile-only, to be written for real.
public class BodyElements {
}
