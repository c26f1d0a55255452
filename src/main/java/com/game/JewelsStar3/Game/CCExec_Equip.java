package com.game.JewelsStar3.Game;

/**
 * Drag and drop equipment panel: items in the slots can be dragged onto maze cells.
 */
public class CCExec_Equip {

    //=========================================
    // Equipment type constants
    //=========================================
    final private int dragOffsetY = 60;		// Drag Y offset
    /**
     * beginDrag compares a slot's kind against typeEmpty (0) to refuse dragging an empty slot.
     */
    final private int typeEmpty = 0;
    final private int typeNormal = 1;
    final private int typeDouble = 2;
    final private int typeTriple = 3;
    final private int typeQuad = 4;
    final private int typeQuint = 5;
    final private int typeSix = 6;
    final private int typeFive = 5;
    final private int typeNone = 0;

    //=========================================
    // Slot layout
    //=========================================
    final private int slotMax = 3;			// Equipment slot count
    final private int minSlot = 1;
    final private int midSlot = 2;

    //=========================================
    // Global variables
    //=========================================
    public static CCExec_Equip$CCCtrl dragCtrl;					// Currently dragged equipment
    /**
     * Static, so constructing another CCExec_Equip replaces the slots and the drag for every user.
     */
    public static CCExec_Equip$CCEquip[] equips;					// Equipment slots array

    CCMaze maze;

    /**
     * Base position of the panel. Each slot's offset is added to it for hit testing and drawing.
     */
    int posX;
    int posY;

    //=========================================
    // Constructor
    //=========================================
    public CCExec_Equip(CCMaze m) {
        maze = m;
        // Run and Init address exactly 3 slots, so slotMax has to stay 3.
        equips = new CCExec_Equip$CCEquip[slotMax];
        Init();
    }

    //=========================================
    // Initialize game data
    //=========================================
    public void Init() {
        // All slots start empty, and Run skips null slots.
        equips[0] = null;
        equips[1] = null;
        equips[2] = null;
        dragCtrl = null;
    }

    //=========================================
    // Main loop
    //=========================================
    public void Run() {
        for (int slot = 0; slot < 3; slot++) {
            if (equips[slot] != null) equips[slot].Run();
        }
        if (dragCtrl != null) dragCtrl.Run();
    }

    //=========================================
    // Start dragging equipment
    //=========================================
    final void beginDrag(CCExec_Equip$CCEquip slot) {
        // An empty slot cancels any active drag. Otherwise a drag starts only when none is active,
        // taking the slot's kind and special flag. It starts at the slot's offset, which
        // handleTouch overwrites on the first move.
        if (slot.kind == typeEmpty) {
            dragCtrl = null;
        } else if (dragCtrl == null) {
            dragCtrl = new CCExec_Equip$CCCtrl(this);
            dragCtrl.kind = slot.kind;
            dragCtrl.isSpecial = slot.isSpecial;
            dragCtrl.dragX = slot.offsetX;
            dragCtrl.dragY = slot.offsetY;
        }
    }

    //=========================================
    // Fill the first count slots with items
    //=========================================
    public void setCount(int count) {
        Init();
        for (int slot = 0; slot < count && slot < slotMax; slot++) {
            equips[slot] = new CCExec_Equip$CCEquip();
            equips[slot].owner = this;
            equips[slot].isSpecial = true;
            equips[slot].kind = typeNormal + slot;
            equips[slot].offsetX = 310 + slot * 50;
        }
    }

    //=========================================
    // Set base position for equipment panel
    //=========================================
    public void setPos(int x, int y) {
        posX = x;
        posY = y;
    }

}
