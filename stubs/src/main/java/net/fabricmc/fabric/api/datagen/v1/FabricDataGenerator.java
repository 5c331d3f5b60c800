// Stands in for Fabric API's FabricDataGenerator: what a generation run hands each datagen entrypoint.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {}
