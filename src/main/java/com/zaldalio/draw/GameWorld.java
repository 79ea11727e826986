/*
 * Runs six selection mini-games on one shared world, keeping one ball list per phase and stepping
 * the current phase once per call to update. update first advances the active balls of the current
 * phase. It then runs that phase's own step (disc stirring and pick, spinner braking, paddle
 * motion, pair swapping or effect expiry) and finally dispatchPhase, which handles collisions or
 * the ladder descent. Outcomes are appended to log as Items, and sounds are played through
 * GameAssets. The constructor calls reset, which spawns Config.ballCounts balls into each list and
 * builds the pegs. Timing fields are nanosecond values compared against now, which this class only
 * reads.
 */
package com.zaldalio.draw;

import geometry.Circle;
import geometry.Collisions;
import geometry.Vector2;

import java.util.ArrayList;
import java.util.List;

public class GameWorld {
    public static final Vector2 GRAVITY = new Vector2(0.0F, -25.0F);
    public static Vector2 scratchVector = new Vector2();
    /**
     * Static, so the flag is shared by every GameWorld. While it is true, phase 0 runs the
     * stir-then-pick sequence in updateLuckyBall, which clears it when the pick is made.
     */
    public static boolean launchPending = false;
    /**
     * Title Items indexed by Config.chosenList and Config.editRow % 10. It must be set before
     * assignLabels or a view-3 edit reads it.
     */
    public List<Item> titles;
    /**
     * firstBall and secondBall are the pair chosen by pickPair; stepSwap moves each toward the
     * other's start point.
     */
    Ball firstBall;
    Ball secondBall;
    public Circle dropZone = new Circle(Config.worldWidth / 2.0F, 8.0F, 5.0F);
    public Sprite machineBody = new Sprite(Config.worldWidth / 2.0F + 0.5F, 13.5F, 22.0F, 22.0F);
    public Sprite coinSlot = new Sprite(Config.worldWidth / 2.0F, 19.3F, 8.0F, 8.0F);
    public final GameListener listener;
    /**
     * Receives one Item per outcome: a phase 0 pick, a spinner stop, a ladder landing, a peg-board
     * ball dropping out or a card tap.
     */
    public final List<Item> log;
    public boolean aiming = false;
    /**
     * Radius of the phase 0 disk; updateOrbit keeps each ball's whole circle inside it.
     */
    float orbitRadius = 13.0F;
    Vector2 diskCenter = new Vector2(Config.worldWidth / 2.0F, 35.0F);
    /**
     * Spinner angle in degrees. It falls while spinSpeed is positive, and the % in updateSpinner
     * keeps it strictly between -360 and 360.
     */
    public float rotationAngle = 0.0F;

    public static interface GameListener {
    }

    /**
     * Current time in nanoseconds. Every scheduling field below is compared against it.
     */
    public long now = 0;
    public long lastEventTime = 0;
    /**
     * Earliest time the pin sound may play again in phase 3.
     */
    public long nextSoundTime = 0;
    /**
     * Earliest time phase 4 may start the next swap pair.
     */
    public long nextEventTime;
    /**
     * Set to 1.5 seconds after the phase 0 pick.
     */
    public long resumeTime;
    /**
     * Selects both the ball list and the per-frame logic: 0 disc pick, 1 spinner, 2 drag board, 3
     * peg board, 4 card swap, 5 ladder.
     */
    public int phase = 0; 
    /**
     * Pivot reused by layoutBallsAroundCenter. It is only reassigned in phases 0 and 2, so other
     * phases rotate about its last value.
     */
    Vector2 center = new Vector2(Config.worldWidth / 2.0F, Config.worldHeight / 2.0F);
    public final Block pivot = new Block(Config.worldWidth / 2.0F, Config.worldHeight / 2.0F);
    /**
     * Phase 3 paddle. Its bounds width is used to keep it inside the world horizontally.
     */
    Ball paddle = new Ball(Config.worldWidth / 2.0F, 5.0F, 7.0F, 0.0F, 12.0F, 1.0F, 10);
    public float wheelRadius = Config.worldWidth / 2.0F - 1.0F;
    Vector2 wheelCenter = new Vector2(Config.worldWidth / 2.0F, Config.worldHeight / 2.0F);
    /**
     * Start position whose ladder result is awaited; updateLadder clears awaitingAnswer when that
     * ball lands.
     */
    public int currentIndex = 0;
    public boolean awaitingAnswer = false;
    /**
     * Index into balls[2] of the dragged ball. It stays -1 until handleDragHit latches a hit, and
     * dragBall relies on that having happened.
     */
    public int dragIndex = -1;
    public boolean dragging = false;
    /**
     * While true, update calls layoutBallsAroundCenter every frame, turning the current phase's
     * balls around center.
     */
    public boolean pendingReposition = false;
    /**
     * Makes assignLabels pick random content labels instead of taking them in order.
     */
    public boolean shuffleLabels = false;
    public Ball chosenBall = new Ball();
    public String statusText = "";
    public int stage = 1;
    /**
     * Frame counter for the phase 0 launch. It counts down in steps of 2 and is reset to 0 after
     * the pick.
     */
    public int slotAngle = 0;
    /**
     * Degrees subtracted from rotationAngle each frame.
     */
    public float spinSpeed = 0.0F;
    /**
     * Added to spinSpeed every frame. In spinState 1 it decays by 0.005 per frame until it reaches
     * 0.
     */
    public float momentum = 0.0F;
    public int score = 0;
    /**
     * sectorAngles holds the end angle of each spinner sector and sectorWeights its share of the
     * circle. Both have 31 slots.
     */
    public float[] sectorAngles = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public float[] sectorWeights = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Scratch array with 30 slots that pickPair fills with the indices of active phase 4 balls.
     */
    public int[] activeIndices = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public boolean shuffling = false;
    public boolean moving = false;
    /**
     * In state 1 the spinner keeps gaining speed while momentum decays. In state 2 it brakes to a
     * stop and logs the result. In state 0 spinSpeed changes only by whatever momentum holds.
     */
    public int spinState = 0;
    /**
     * Sector under the pointer when the spinner last stopped.
     */
    public int pendingTarget = 0;
    public int paperVariant = 0;
    /**
     * Braking amount per frame once spinSpeed is 7 or less.
     */
    public float step = 0.05F;
    /**
     * lastSector is the sector that last produced a click; currentSector is the sector found this
     * frame.
     */
    int lastSector = 0;
    int currentSector = 0;
    long nextClickTime = 0;
    /**
     * Pointer kick in degrees. It is set to 30 on each sector change and eased back to 0 by
     * updateSpinner.
     */
    int needleAngle = 0;
    /**
     * speedTable and delayTable are indexed by tier (0 to 10). Higher tiers swap faster and wait
     * less between pairs.
     */
    public float[] speedTable = new float[]{0, 2f, 2.5f, 3.0f, 3.5f, 4.0f, 4.5f, 5.0f, 5.0f, 6.0f,7.0f};
    public float[] delayTable = new float[]{0, 0.45f, 0.4f, 0.35f, 0.3f, 0.25f, 0.2f,0.15f, 0.1f, 0.075f, 0.05f};
    public int tier = 5;
    /**
     * travelDistance is the gap between the swap pair at its start. traveled is the distance
     * covered so far, and the swap ends once it exceeds travelDistance.
     */
    public float travelDistance = 0.0F;
    public float traveled = 0.0F;
    /**
     * Bearing in degrees from firstBall to secondBall, measured from +y toward +x, as returned by
     * atan2(dx, dy).
     */
    public float swapAngle = 0.0F;
    /**
     * startPos and endPos are the swap pair's starting points; stepSwap snaps the balls onto them
     * when the swap ends.
     */
    Vector2 startPos = new Vector2(0, 0);
    Vector2 endPos = new Vector2(0, 0);
    public Vector2 paperProgress = new Vector2(0, 0);
    public Vector2 cardProgress = new Vector2(0, 0);
    /**
     * hitLocked, hitLabel and currentCard record the last phase 4 card tapped in handleTouch.
     */
    boolean hitLocked;
    String hitLabel = "";
    int currentCard = 0;
    public boolean paused = false;
    /**
     * Indexed by ladder lane: assignments holds the start position that landed there, or -1. Both
     * arrays hold 12 entries.
     */
    public int[] assignments = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    public boolean[] assigned = {false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Ladder markers built by buildLadder. Kinds 0, 1 and 3 belong to one lane each; kind 2 is a
     * rung between lane gap and gap + 1.
     */
    ArrayList<PrizeItem> markers;
    /**
     * Timed SpinningBall effects. Each waits until its startTime and is dropped once its endTime
     * has passed.
     */
    final ArrayList<SpinningBall> effects;
    public List<Item> contents;
    /**
     * One list per phase, indexed by phase; only balls[phase] is stepped by update.
     */
    public final List<Ball>[] balls;
    public final List<SimpleSprite> pegs;
    public int mode;
    
    /**
     * The lists must exist before reset, because reset spawns into balls and rebuilds pegs. phase
     * is still 0 at this point, so reset does not build a ladder here.
     */
    public GameWorld(GameListener listener) {
        this.listener = listener;
        this.log = new ArrayList<>();
        this.markers = new ArrayList<>();
        this.effects = new ArrayList<>();
        this.contents = new ArrayList<>();
        this.balls = new ArrayList[6];
        for(int i = 0; i < 6; ++i) {
            this.balls[i] = new ArrayList<>();
        }
        this.pegs = new ArrayList<>();
        this.reset();
        this.mode = 0;
    }

    /**
     * Returns a permutation of 0 to 9. Fifty random pair swaps only exchange entries, so each
     * value appears exactly once.
     */
    private int[] shuffledIndices() {
        int[] arr = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        for(int i = 0; i < 50; ++i) {
            int a = Config.random.nextInt(10);
            int b = Config.random.nextInt(10);
            int tmp = arr[a];
            arr[a] = arr[b];
            arr[b] = tmp;
        }
        return arr;
    }

    /**
     * Runs only while launchPending is set. It stirs the discs for the first frames, then picks
     * one ball and marks it mode 1. That mode removes it from stirring, rim bouncing, collisions
     * and later picks.
     */
    private void updateLuckyBall(float dt) {
        if (launchPending) {
            slotAngle = slotAngle - 2;
            // slotAngle drops 2 per frame. Balls are stirred on frames 1 to 104, and the pick
            // happens on frame 181, at offset -362.
            if(slotAngle > -210) {
                layoutBallsAroundCenter();
            }
            if (slotAngle < -360) {
                launchPending = false;
                slotAngle = 0;
                // The ball is centred horizontally and stopped, and its label is shown in
                // statusText and logged with id 0.
                Ball picked = pickRandomBall();
                this.chosenBall = picked;
                picked.mode = 1;
                picked.position.x = Config.worldWidth / 2.0f;
                picked.velocity.x = 0;
                picked.velocity.y = 0;
                picked.scoreValue = 0;
                Item item = new Item(0, picked.label);
                log.add(item);
                statusText = chosenBall.label;
                Config.muted = true;
                resumeTime = now + (long)(Config.nanosPerSecond*1.5f);
            }
        }
    }

    /**
     * Effects whose startTime is still in the future are kept but not updated.
     */
    private void updateEffects(float dt) {
        int count = this.effects.size();
        for(int i = 0; i < count; ++i) {
            SpinningBall effect = this.effects.get(i);
            if(effect.startTime <= now) {
                if (effect.endTime < now) {
                    // Removing shifts later effects left, so i steps back and count is refreshed
                    // to avoid skipping one.
                    this.effects.remove(effect);
                    count = this.effects.size();
                    --i;
                } else {
                    effect.update(dt);
                }
            }
        }
    }

    /**
     * Moves the paddle by velocity * dt and centres its bounds box on the new position. At a side
     * wall it reverses x velocity and clamps the centre so the box edge sits on the wall.
     */
    private void updatePaddle(float dt) {
        Ball ball = this.paddle;
        ball.position.add(ball.velocity.x*dt,ball.velocity.y*dt);
        this.paddle.bounds.origin.set(this.paddle.position).sub(this.paddle.bounds.width/2,this.paddle.bounds.height/2);
        float w = ball.bounds.width;
        if (0.0F > ball.position.x - w/2) {
            ball.velocity.x *= -1.0F;
            ball.position.x = w/2;
        }
        if (Config.worldWidth < ball.position.x + w/2) {
            ball.velocity.x *= -1.0F;
                ball.position.x = Config.worldWidth-w/2;
        }
    }

    /**
     * count is read once, so a ball added to the list during an update is not visited until the
     * next frame.
     */
    private void updateActiveBalls(float dt) {
        int count = this.balls[this.phase].size();
        for(int i = 0; i < count; ++i) {
            Ball b = this.balls[this.phase].get(i);
            if (b.active) {
                b.update(dt);
            }
        }
    }

    /**
     * Advances the spinner by one frame: it finds the sector under the pointer, animates the
     * pointer, plays a throttled click on sector changes and applies the spin state.
     */
    private void updateSpinner(float dt) {
        currentSector = findSector();
        // Moves needleAngle 2 toward zero per frame, and snaps it to 0 once it is within 2.
        if (needleAngle > 2){
            needleAngle -= 2;
        }else if (needleAngle >= -2) {
            needleAngle = 0;
        }else{
            needleAngle += 2;
        }
        // lastSector only advances when the click sound actually plays. A sector change that lands
        // inside the 0.05 s throttle is seen again next frame and clicks once the gap
        // has passed.
        if(lastSector != currentSector){
            needleAngle = 30;
            if(nextClickTime < now){
                nextClickTime = now + (long)(Config.nanosPerSecond*0.05);
                GameAssets.applyVolume(GameAssets.wheelSound);
                lastSector = currentSector;
            }
        }
        // Example: momentum 0.05 takes about ten frames to decay to zero. During that time
        // spinSpeed still grows by the remaining momentum each frame, and then braking starts.
        if(spinState == 1){
            if(momentum>0){
                momentum=momentum-0.005f;
            }else{
                momentum = 0; 
                spinState = 2;
            }
        }else if(spinState == 2){
            // Braking is 0.1 per frame above speed 7 and step below it. Example: speed 10 takes
            // about 30 frames to reach 7, then about 140 more at step 0.05 to stop.
            if(spinSpeed>7){
                spinSpeed=spinSpeed-0.1f;
            }else if(spinSpeed>0){
                spinSpeed=spinSpeed-step;
            }else {
                spinSpeed = 0;
                // The result Item pairs the sector index with the label of balls[1] at that index,
                // so balls[1] must hold at least as many balls as there are sectors.
                pendingTarget = findSector();
                Item item = new Item(findSector(), balls[1].get(findSector()).label);
                log.add(item);                
                GameAssets.applyVolume(GameAssets.rewardSound);
                spinState = 0;
            }
        }
        // Momentum is added before rotation, so it raises spinSpeed in every state. Positive speed
        // makes rotationAngle more negative.
        spinSpeed = spinSpeed + momentum;
        rotationAngle = (rotationAngle-spinSpeed) % 360;
    }

    /**
     * Keeps the phase 0 discs inside the disk and pushes overlapping discs apart. Balls in mode 1
     * (the picked ball) are skipped in both passes.
     */
    private void updateOrbit() {
        int count = this.balls[0].size();
        
        // keep the discs inside the circular disk and bounce them off its rim
        for(int i = 0; i < count; ++i) {
            Ball b = this.balls[0].get(i);
            if (b.mode != 1) {
                if (Config.distanceBetween(diskCenter, b.position) > orbitRadius-b.circle.radius) {
                    ++b.hitCount;
                    // 90 minus the atan2 bearing, converted to radians, gives the standard angle.
                    // Its cosine and sine form the unit vector from diskCenter to the ball, which
                    // puts the ball back on the rim.
                    double angle = (90.0-Math.atan2(b.position.x-diskCenter.x, b.position.y-diskCenter.y)*180 / Math.PI)
                            * Math.PI / 180.0;
                    float rx = (float)Math.cos(angle);
                    float ry = (float)Math.sin(angle);
                    b.position.x = diskCenter.x + rx*(orbitRadius-b.circle.radius);
                    b.position.y = diskCenter.y + ry*(orbitRadius-b.circle.radius);
                    float vx = b.velocity.x*=-1.0f;
                    float vy = b.velocity.y*=-1.0f;
                    // Every third rim hit also swaps the reversed components. Example: velocity
                    // (2, 3) becomes (-3, -2) on the third hit and plain (-2, -3) on other hits.
                    if(b.hitCount%3 == 0){
                        b.velocity.y = vx;
                        b.velocity.x = vy;
                    }
                }
            }
        }
        // Each ball of an overlapping pair is visited in both loop orders, so both balls are
        // nudged 0.05 apart per frame.
        for(int i = 0; i < count; ++i) {
            Ball b = this.balls[0].get(i);
            if (b.mode != 1) {
                for(int j = 0; j < count; ++j) {
                    if(i!=j){
                        Ball other = this.balls[0].get(j);
                        if (other.mode != 1) {
                            if (Collisions.overlapCircles(b.circle,other.circle)) {
                                // The pair's velocities are exchanged once, on its first visit.
                                if(i<j){
                                    resolveBallCollision(b,other);
                                }
                                double angle = (90.0-Math.atan2(b.position.x-other.position.x, b.position.y-other.position.y)*180 / Math.PI)
                                        * Math.PI / 180.0;
                                float rx = (float)Math.cos(angle);
                                float ry = (float)Math.sin(angle);
                                rx *= 0.05f;
                                ry *= 0.05f;
                                b.position.x += rx;
                                b.position.y += ry;                           
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the collision or descent step of the current phase after the per-phase update; phases 1
     * and 4 have none here.
     */
    private void dispatchPhase() {
        if(phase == 0) {
            updateOrbit();
        }else if(phase == 2){
            clampBallsToBounds();
        }else if(phase == 3){
            if(Config.started) {
                updatePegBounce();
            }
        }else if(phase == 5){
            updateLadder();
        }
    }

    private void afterUpdate() {
    }

    /**
     * Moves each phase 5 ball down its lane one rung at a time and records where it ends. Rungs
     * are kind 2 markers whose slot is lane - 1 or lane, so they lie on either side of the ball's
     * lane.
     */
    private void updateLadder() {
        int count = this.balls[phase].size();
        int index = 0;
        for(int i = 0; i < count; ++i) {
            Ball b = this.balls[phase].get(i);
            int size = markers.size();
            float lo = 0;
            boolean found = false;
            // find the highest rung below the ball that touches its lane
            for(int j = 0; j < size; ++j) {
                PrizeItem m = markers.get(j);
                if (m.kind == 2){
                    if(m.slot >= b.lane - 1 && m.slot <= b.lane){
                        float y = m.position.y;
                        // lastRungY holds the height of the last rung taken, and the strict <
                        // excludes it, so a ball never reuses a rung. lo starts at 0, so rungs at
                        // or below y 0 are never chosen.
                        if(y > lo&&y<b.lastRungY){
                            lo = y;
                            index = j;
                            found = true;
                        }
                    }
                }
            }
            // index is only read when found is true, and found is only set together with index, so
            // a value left over from an earlier ball is never used.
            if(found){
                PrizeItem marker = markers.get(index);
                if (b.position.y < marker.position.y){
                    // A rung already crossed lets every later ball through. A fresh one passes
                    // with a chance of marker.chance percent. Otherwise it is removed behind a
                    // five-period effect, and this ball keeps falling.
                    if(marker.crossed){
                        b.position.y = b.lastRungY = marker.position.y;
                        b.collected[marker.row] = true;
                    }else{
                        int rating = marker.chance;
                        int max = Config.random.nextInt(100);
                        if(max < rating){
                            b.position.y = b.lastRungY = marker.position.y;
                            b.collected[marker.row] = true;
                        }else{
                            GameAssets.applyVolume(GameAssets.hitSound);
                            SpinningBall effect = new SpinningBall(marker.position.x, marker.position.y, marker.bounds.width, marker.bounds.height, now, now + Config.nanosPerSecond * 5L, 0);
                            effects.add(effect);
                            markers.remove(marker);
                            continue;
                        }
                    }
                    // bounce and crossed run for both passing branches. After a pass the next
                    // search looks only below lastRungY.
                    b.bounce(marker);
                    marker.crossed = true;
                }
            }else{
                // When no rung remains below, the ball stops at Config.ladderBottomY, and its lane
                // records which start position ended there.
                if(b.position.y < Config.ladderBottomY){
                    GameAssets.applyVolume(GameAssets.rewardSound);
                    b.position.y = Config.ladderBottomY;
                    b.stop();
                    assignments[b.lane] = b.startPosition;
                    // Java evaluates left to right, so startPosition + 1 is added as a number
                    // before the text. Example: start position 2 gives "3 -> " followed by the
                    // label of the ball at index lane.
                    String message = b.startPosition+1 + " -> ";
                    message = message + balls[phase].get(b.lane).label;
                    Item item = new Item(i, message, b.startPosition);
                    log.add(item);
                    if(b.startPosition == currentIndex){
                        awaitingAnswer = false;
                    }
                }
            }
        }
    }

    /**
     * Pushes overlapping phase 2 balls 0.1 apart per pair visit and clamps each ball to a 1-unit
     * horizontal and 5-unit vertical margin. The clamps sit inside the inner loop, so they only
     * run when at least two balls exist.
     */
    private void clampBallsToBounds() {
        int count = this.balls[2].size();
        
        for(int i = 0; i < count; ++i) {
            Ball ball = this.balls[2].get(i);
                for(int j = 0; j < count; ++j) {
                    if(i!=j){
                        Ball other = this.balls[2].get(j);
                            if (Collisions.overlapCircles(ball.circle,other.circle)) {
                                double angle = (90.0-Math.atan2(ball.position.x-other.position.x, ball.position.y-other.position.y)*180 / Math.PI)
                                        * Math.PI / 180.0;
                                float rx = (float)Math.cos(angle);
                                float ry = (float)Math.sin(angle);
                                rx *= 0.1f;
                                ry *= 0.1f;
                                ball.position.x += rx;
                                ball.position.y += ry;
                            }
                        if(ball.position.x < 1.0F) ball.position.x = 1.0F;
                        if(ball.position.x > Config.worldWidth - 1.0F) ball.position.x = Config.worldWidth - 1.0F;
                        if(ball.position.y < 5.0F) ball.position.y = 5.0F;
                        if(ball.position.y > Config.worldHeight - 5.0F) ball.position.y = Config.worldHeight - 5.0F;
                    }
                }
        }
    }

    /**
     * Phase 3 step: drops balls that fall below y 0, reflects balls off the paddle, the side walls
     * and the pegs, and throttles the pin sound. countActive reads balls[phase], which is balls[3]
     * here because only phase 3 dispatches this method.
     */
    private void updatePegBounce() {
        int count = this.balls[3].size();
        
        int pegCount = this.pegs.size();
        for(int i = 0; i < count; ++i) {
            Ball body = this.balls[3].get(i);
            if (body.position.y < 0.0F) {
                // The active check makes each ball log its drop only once.
                if (body.active) {
                   body.active = false; 
                    GameAssets.applyVolume(GameAssets.rewardSound);
                    Item item = new Item(i, body.label);
                    log.add(item);
                }
            }
            if(Collisions.overlapBoxes(body.bounds, paddle.bounds)){
                // Paddle and peg deflection both require more than one active ball, so once a
                // single ball remains nothing deflects it.
                if(countActive()>1){
                    if(body.velocity.y < 0.0f && body.position.y > paddle.position.y) {
                        GameAssets.applyVolume(GameAssets.pinSound);
                        body.position.set(body.previousPosition);

                        // Restoring previousPosition undoes the overlap. The new upward speed is
                        // twice the old downward speed plus 2 to 3; example: -5 becomes 12 to 13.
                        body.velocity.y = body.velocity.y * -2.0f + (Config.random.nextFloat() + 2.0f);
                    }
                }
            }

            // The walls only reflect a ball moving outward, and they add 20 percent speed, so a
            // ball already heading back in is not flipped again.
            if(body.position.x < 1.0f){
                if (body.velocity.x < 0.0f) {
                    body.velocity.x *= -1.2f;
                }
            }
            if(body.position.x > Config.worldWidth-1.0f){
                if (body.velocity.x > 0.0f) {
                    body.velocity.x *= -1.2f;
                }
            }

            for(int pi = 0; pi < pegCount; ++pi) {
                SimpleSprite p = this.pegs.get(pi);
                if (Collisions.overlapBoxes(body.bounds, p.bounds)) {
                    if(countActive()>1){
                            // nextFloat plus nextInt(20) minus 10 gives a horizontal speed in
                            // [-10, 10).
                            float nextVel = Config.random.nextFloat() + Config.random.nextInt(20)-(20f/2);
                            if(this.nextSoundTime<=now){
                                GameAssets.applyVolume(GameAssets.pinSound);
                                // The pin sound repeats at most once every 0.05 to 0.15 seconds.
                                this.nextSoundTime=now+(long)((Config.random.nextFloat()/10.0f+0.05f)*Config.nanosPerSecond);
                            }
                            body.position.set(body.previousPosition);
                            // The vertical speed is reversed and jittered by a value in [-1, 1).
                            body.velocity.y = body.velocity.y * -1.0f + (Config.random.nextFloat() - 0.5f)*2;
                            body.velocity.x = nextVel;
                    }
                }
            }
        }
    }

    // exchanges the velocity components of two colliding balls along the contact axis
    private void resolveBallCollision(Ball ball1, Ball ball2) {
        double collisionAngle = (90.0-Math.atan2(ball1.position.x-ball2.position.x,ball1.position.y-ball2.position.y)*180.0 / Math.PI)
                * Math.PI / 180.0;
        // vel1x is ball2's velocity along the contact axis and vel2x is ball1's, while vel1y and
        // vel2y keep each ball's own across-axis component. Rotating back gives an equal-mass
        // elastic exchange. Example: ball1 at (1, 0) moving (-1, 0) and ball2 at the origin moving
        // (1, 0) give angle 0, and the balls leave with (1, 0) and (-1, 0).
        double vel1x = ball2.velocity.x * Math.cos(collisionAngle) + ball2.velocity.y * Math.sin(collisionAngle);
        double vel2x = ball1.velocity.x * Math.cos(collisionAngle) + ball1.velocity.y * Math.sin(collisionAngle);
        double vel1y = ball1.velocity.y * Math.cos(collisionAngle) - ball1.velocity.x * Math.sin(collisionAngle);
        double vel2y = ball2.velocity.y * Math.cos(collisionAngle) - ball2.velocity.x * Math.sin(collisionAngle);
        double finalVel1x = vel1x * Math.cos(collisionAngle) - vel1y * Math.sin(collisionAngle);
        double finalVel1y = vel1x * Math.sin(collisionAngle) + vel1y * Math.cos(collisionAngle);
        double finalVel2x = vel2x * Math.cos(collisionAngle) - vel2y * Math.sin(collisionAngle);
        double finalVel2y = vel2x * Math.sin(collisionAngle) + vel2y * Math.cos(collisionAngle);
        ball1.velocity.x = (float)finalVel1x;
        ball1.velocity.y = (float)finalVel1y;
        ball2.velocity.x = (float)finalVel2x;
        ball2.velocity.y = (float)finalVel2y;
    }

    // lays out the lane markers and the random rungs between neighbouring lanes
    private void buildLadder() {
        // Two alternating rows of flags indexed by gap parity. At gap i, taken[(i + 1) % 2] holds
        // the rows gap i - 1 used, so neighbouring gaps never put rungs at the same height.
        boolean[][] taken = {{false, false, false, false, false, false, false, false, false, false}, {false, false, false, false, false, false, false, false, false, false}};
        int count = Config.ballCounts[phase];
        // Lane spacing. Each rung is centred half a spacing to the right of its lane's ball and is
        // sx wide, spanning to the next lane.
        float sx = Config.worldWidth / count;
        float sy = (Config.ladderTopY-Config.ladderBottomY) / 11;
        markers.clear();
        for(int i = 0; i < count; ++i) {
            Ball ball = this.balls[phase].get(i);
            float y = Config.ladderTopY - Config.ladderBottomY;
            float centerY = (Config.ladderTopY + Config.ladderBottomY)/2;
            // Each lane gets three markers: order 3 at mid-height, order 0 at ladderTopY, and order 1
            // as its label at Config.ladderBottomY.
            PrizeItem line = new PrizeItem(ball.position.x, centerY, i, 3, 0.8f, y);
            markers.add(line);
            PrizeItem floor = new PrizeItem(ball.position.x, Config.ladderTopY, i, 0);
            markers.add(floor);
            PrizeItem label = new PrizeItem(ball.position.x, Config.ladderBottomY, i, 1);
            label.label = String.valueOf((char)(65+i));
            markers.add(label);
        }
        int j = 0;
        // j is always n here: 10 - j is at least 5 and n is 3 to 5, so each gap gets 3 to 5 rungs.
        for(int i = 0; i < count - 1; ++i) {
            Ball next = this.balls[phase].get(i);
            int n = Config.random.nextInt(3)+3;
            j = 10-j;
            if(n<=j){
                j = n;
            }
            int[] order = shuffledIndices();
            int placed = 0;
            while(placed <j) {
                int k = -1;
                int pos = 0;
                // pick the order[placed]-th row still free on the next lane
                while(true) {
                    k = (k+1)%10;
                    if(!taken[(i+1)%2][k]) {
                        if(pos == order[placed]) {
                            break;
                        }
                        pos++;
                    }
                }
                taken[i%2][k] = true;
                // Marking the other parity row as well keeps the same row from being chosen twice
                // within this gap.
                taken[(i+1)%2][k] = true;
                // Rows 0 to 9 run from ladderTopY - sy to ladderTopY - 10*sy, with sy = (ladderTopY -
                // Config.ladderBottomY) / 11, so rungs stay strictly between the two ends. Example:
                // ladderTopY 60 and ladderBottomY 5 give sy 5 and heights 55 down to 10.
                float y = Config.ladderTopY - (k * sy) - sy;
                PrizeItem item = new PrizeItem((sx/2)+next.position.x, y, i, 2, sx, 0.8f);
                item.gap = i;
                item.row = k;
                markers.add(item);
                placed++;
            }
            // Clearing the other row erases the previous gap's rows and this gap's duplicate
            // marks, leaving only this gap's rows for the next gap to avoid.
            for(int r = 0; r < 10; ++r) {
                taken[(i+1)%2][r] = false;
            }
        }
    }

    /**
     * Shrinks each ball's box below its type's base size by count / 128 times a factor for the
     * phase. Example: 16 balls in phase 0 give 0.125 * 1.5 = 0.1875. Phases 4 and 5 return before
     * any change, keeping the sizes set at spawn.
     */
    private void updateBallScale() {
        float[] scales = new float[]{1.5f, 1.0f, 1.3f, 0.5f, 4.0f, 3.0f};
        int count = this.balls[this.phase].size();
        float unit = count / 128.0F;
        for(int i = 0; i < count; ++i) {
            Ball b = this.balls[this.phase].get(i);
            if (this.phase == 4 || this.phase == 5) {
                return;
            }
            b.bounds.width = b.baseSizes[b.type]-unit*scales[this.phase];
            b.bounds.height = b.baseSizes[b.type]-unit*scales[this.phase];
        }
    }

    /**
     * Draws uniformly from the phase 0 balls not in mode 1. If none remain, Random.nextInt(0)
     * throws IllegalArgumentException.
     */
    private Ball pickRandomBall() {
        int count = this.balls[0].size();
        List<Ball> pool = new ArrayList<>();

        for(int i = 0; i < count; ++i) {
            Ball b = this.balls[0].get(i);
            if (b.mode != 1) {
                pool.add(b);
            }
        }

        this.chosenBall = pool.get(Config.random.nextInt(pool.size()));
        pool.clear();
        return this.chosenBall;
    }

    /**
     * Turns each active ball not in mode 1 around center by 3 to 14 degrees times its multiplier,
     * keeping its distance. With y pointing up, multiplier 1 turns clockwise and -1
     * counter-clockwise.
     */
    public void layoutBallsAroundCenter() {
        int count = this.balls[this.phase].size();
        float dist;
        if (this.phase == 0) {
            this.center.x = this.diskCenter.x;
            this.center.y = this.diskCenter.y;
        } else if (this.phase == 2) {
            // In phase 2 the centre is jittered on every call: x from worldWidth/2 - 1 to
            // worldWidth/2 + 2, and y from worldHeight/2 + 4 to worldHeight/2 + 7.
            this.center.x = Config.worldWidth / 2.0F - Config.random.nextInt(4) + 2.0F;
            this.center.y = Config.worldHeight / 2.0F + 5.0f - Config.random.nextInt(4) + 2.0F;
        }
        for(int i = 0; i < count; ++i) {
            int jitter = Config.random.nextInt(12);
            Ball b = this.balls[this.phase].get(i);
            if (b.active && b.mode != 1) {
                dist = (float)Config.distanceBetween(b.position, this.center);
                double angle = Math.atan2(b.position.x - this.center.x, b.position.y - this.center.y) * 180 / Math.PI;
                // turn the ball a few degrees around the center in its own direction
                angle = (90.0 - (angle + (3 + jitter) * b.multiplier)) * Math.PI / 180.0;
                float rx = (float)Math.cos(angle);
                float ry = (float)Math.sin(angle);
                b.position.x = this.center.x + rx * dist;
                b.position.y = this.center.y + ry * dist;
            }
        }
    }

    /**
     * The list must hold more than ballCounts[phase] balls, or ArrayList.remove throws
     * IndexOutOfBoundsException. Afterwards the phase is relaid out and rescaled, and the sectors
     * are recomputed.
     */
    public void removeCurrentBall() {
        // The int argument selects List.remove(int), so this removes the element at position
        // ballCounts[phase], not a matching value.
        this.balls[this.phase].remove(Config.ballCounts[this.phase]);
        this.layoutBalls();
        this.updateBallScale();
        this.updateSectorAngles();
    }

    public void stepSwap() {
        // 90 - swapAngle turns the angle from +y back into a standard angle. Each call moves the
        // pair by speedTable[tier] * travelDistance / worldHeight, a fixed fraction of their
        // separation. A swap therefore takes about worldHeight / speedTable[tier] calls, whatever
        // the distance. Example: tier 5 gives 4.0, and with worldHeight 60 each step is a fifteenth
        // of the distance.
        float dx = (float)Math.cos(((90.0F - this.swapAngle) * Math.PI / 180.0)) * speedTable[tier] * (travelDistance / Config.worldHeight);
        float dy = (float)Math.sin(((90.0F - this.swapAngle) * Math.PI / 180.0)) * speedTable[tier] * (travelDistance / Config.worldHeight);
        float px = firstBall.position.x;
        float py = firstBall.position.y;
        // step is the length of (dx, dy), the distance each ball covers this call. The two balls
        // move in opposite directions along the line between them.
        float step = (float)Config.distance(px + dx, py + dy, px, py);
        firstBall.position.x += dx;
        firstBall.position.y += dy;
        secondBall.position.x -= dx;
        secondBall.position.y -= dy;
        this.traveled += step;
        // Any overshoot is dropped by snapping both balls to each other's start points. The next
        // pair then waits delayTable[tier] seconds, 0.25 at tier 5.
        if (this.traveled > this.travelDistance) {
            this.moving = false;
            firstBall.position.set(endPos);
            secondBall.position.set(startPos);
            nextEventTime = now + (long)(Config.nanosPerSecond*delayTable[tier]);
        }
    }

    /**
     * Per-frame entry point. The steps run in a fixed order: ball updates, optional rotation, the
     * start flag, the phase's own step, then dispatchPhase.
     */
    public void update(float delta) {
        if(Config.started) {
            updateActiveBalls(delta);
        }
        if(pendingReposition) {
            layoutBallsAroundCenter();
        }
        // Every phase except 3 starts at once. In phase 3 the balls, paddle and pegs wait for
        // Config.started.
        if(phase != 3) {
            Config.started = true;
        }

        if(phase == 0){
            updateLuckyBall(delta);
        }else if(phase == 1){
            updateSpinner(delta);
        }else if(phase == 3){
            if(Config.started) {
                updatePaddle(delta);
            }
        }else if(phase == 4){
            if(shuffling){
                // score grows by tier on every frame while shuffling.
                score=score+tier;
                // A new pair is picked only when no swap is running, at least two cards are active
                // and the delay after the last swap has passed.
                if(!moving){
                    if(countActive()>1){
                        if(now>nextEventTime) {
                            GameAssets.applyVolume(GameAssets.swapSound);
                            pickPair();
                        }
                    }
                }
            }
            if(moving){
                stepSwap();
            }
        }else if(phase == 5){
            updateEffects(delta);
        }
        dispatchPhase();
        afterUpdate();
    }

    /**
     * Writes Config.typedText into the label being edited. View 0 edits a ball of the current
     * phase. View 3 edits either a title or a content item, then records the affected title's id
     * in Config.editedTitleId. Other views change nothing.
     */
    public void applyPendingEdit() {
        if(Config.view == 0) {
            if(Config.editRow < balls[phase].size()) {
                balls[phase].get(Config.editRow).label = Config.typedText;
            }
        }else if(Config.view == 3) {
            Item item = null;
            if (Config.editingTitles) {
                // Out-of-range indices return without changing anything, including editedTitleId.
                if (Config.editRow%10 < titles.size()) {
                    item = titles.get(Config.editRow % 10);
                    item.label = Config.typedText;
                } else {
                    return;
                }
            } else if (Config.editRow < contents.size()) {
                contents.get(Config.editRow).label = Config.typedText;
                if(Config.chosenList < titles.size()){
                    item = titles.get(Config.chosenList);
                }else{
                    return;
                }
            } else {
                return;
            }
            Config.editedTitleId = item.titleId;
        }
    }

    /**
     * Appends one ball to balls[index]. Its label is its 1-based position in that list.
     */
    public void spawnBall(int index) {
        float cx = Config.worldWidth / 2.0F;
        float cy = Config.worldHeight / 2.0F;
        if(index == 0){
            String label = balls[index].size()+1 + "";
            Ball disc = new Ball(cx, cy, label, index);
            // Phase 0 discs start with each velocity component at 2 or 3, with an independent
            // random sign.
            disc.velocity.x = 2 + Config.random.nextInt(2);
            if(Config.random.nextFloat()<0.5F){
                disc.velocity.x *= -1;
            }
            disc.velocity.y = 2 + Config.random.nextInt(2);
            if(Config.random.nextFloat()<0.5F){
                disc.velocity.y *= -1;
            }
            disc.placeInitial();
            this.balls[index].add(disc);
        }else if(index == 1){
            String label = balls[index].size()+1 + "";
            Ball bar = new Ball(cx, cy, label, index);
            bar.placeInitial();
            this.balls[index].add(bar);
            this.updateSectorAngles();
        }else if(index == 2){
            String label = balls[index].size()+1 + "";
            Ball peg = new Ball(cx, cy, label, index);
            peg.placeInitial();
            this.balls[index].add(peg);
            this.layoutBalls();
        }else if(index == 3){
            String label = balls[index].size()+1 + "";
            Ball marble = new Ball(cx, cy, label, index, balls[index].size());
            marble.placeInitial();
            this.balls[index].add(marble);
        }else if(index == 4){
            String label = balls[index].size()+1 + "";
            Ball marble = new Ball(cx, cy, label, index, balls[index].size());
            marble.placeInitial();
            marble.bounds.width = 4.0f;
            marble.bounds.height = 5.5f;
            this.balls[index].add(marble);
        }else if(index == 5){
            String label = balls[index].size()+1 + "";
            Ball marble = new Ball(cx, cy, label, index);
            // A phase 5 ball's lane and start position both begin as its index, and anchorPosition
            // keeps its spawn point.
            marble.lane = marble.startPosition = balls[index].size();
            marble.placeInitial();
            marble.anchorPosition.set(marble.position);
            this.balls[index].add(marble);
        }
        // layoutBalls and updateBallScale act on the current phase's list, which need not be the
        // list that just grew.
        this.layoutBalls();
        this.updateBallScale();
    }

    /**
     * Searches phase 4 cards from the last one added backwards. The first card whose box contains
     * the point ends the search, even if it is already inactive. An active card is deactivated,
     * logged and stored as the current card.
     */
    public void handleTouch(Vector2 point) {
        for(int i = balls[4].size()-1; i >= 0;--i) {
            Ball b = this.balls[4].get(i);
            if (Collisions.containsPoint(b.bounds, point)) {
                if(b.active){
                    GameAssets.applyVolume(GameAssets.rewardSound);
                    b.active = false;
                    Item item = new Item(b.index, b.label);
                    this.log.add(item);
                    hitLocked = true;
                    currentCard = b.index;
                    hitLabel = b.label;
                    cardProgress.x = 0;
                }
                return;
            }
        }
    }

    /**
     * Latches the phase 2 ball under the point for dragging. The search stops at the first ball
     * whose box contains the point.
     */
    public void handleDragHit(Vector2 point) {
        for(int i = this.balls[2].size()-1; i >= 0;--i) {
            Ball b = this.balls[2].get(i);
            if (Collisions.containsPoint(b.bounds, point)) {
                if(b.active) {
                    // Nothing here clears dragging, so only the first hit is latched and dragBall
                    // keeps moving that ball.
                    if(!this.dragging) {
                        this.dragging = true;
                        this.dragIndex = i;
                    }
                }
                return;
            }
        }
    }

    /**
     * Balls are appended to the existing lists, so a second reset adds another full set instead of
     * replacing them.
     */
    public void reset() {
        spawnInitialBalls();
        buildPegs();
        if(phase == 5){
            this.buildLadder();
        }
    }

    /**
     * Sum of sector weights 0 through index, inclusive.
     */
    public float cumulativeWeight(int index) {
        float total = 0.0f;
        for(int i = 0; i < index+1; ++i) {
            total += this.sectorWeights[i];
        }
        return total;
    }

    /**
     * Returns the first sector whose end angle exceeds -rotationAngle. Example: 4 sectors and
     * rotationAngle -100 give 100, which first falls under 180, so sector 1. A positive
     * rotationAngle yields sector 0. If no end angle is larger, the last index is returned, or 0
     * for an empty list.
     */
    public int findSector() {
        int last = 0;
        int count = this.balls[1].size();
        
        for(int i = 0; i < count; ++i) {
            if(-this.rotationAngle<this.sectorAngles[i]){
                return i;
            }
            last = i;
            
        }   
        return last;
    }

    /**
     * Counts active balls in the current phase's list only.
     */
    public int countActive() {
        int count = 0;
        int size = this.balls[phase].size();
        
        for(int i = 0; i < size; ++i) {
            if(this.balls[phase].get(i).active){
                ++count;
            }
        }
        return count;
    }

    /**
     * A random float above 0.5 selects the first pattern, 27 pegs; otherwise the second, 28 pegs.
     * Both have rows at y 40, 33, 26, 19 and 12, with pegs 5 apart and alternate rows shifted by
     * 2.5, but the two patterns differ in which rows hold 5 pegs and which hold 6.
     */
    public void buildPegs() {
        float layout = Config.random.nextFloat();
        pegs.clear();
        if(layout>0.5f){
            SimpleSprite peg = new SimpleSprite(Config.worldWidth/2-10, 40, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-5, 40, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2, 40, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+5, 40, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+10, 40, 0);
            pegs.add(peg);

            peg = new SimpleSprite(Config.worldWidth/2-12.5f, 33, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-7.5f, 33, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-2.5f, 33, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+2.5f, 33, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+7.5f, 33, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+12.5f, 33, 0);
            pegs.add(peg);

            peg = new SimpleSprite(Config.worldWidth/2-10, 26, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-5, 26, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2, 26, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+5, 26, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+10, 26, 0);
            pegs.add(peg);

            peg = new SimpleSprite(Config.worldWidth/2-12.5f, 19, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-7.5f, 19, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-2.5f, 19, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+2.5f, 19, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+7.5f, 19, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+12.5f, 19, 0);
            pegs.add(peg);

            peg = new SimpleSprite(Config.worldWidth/2-10, 12, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-5, 12, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2, 12, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+5, 12, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+10, 12, 0);
            pegs.add(peg);
        }else{
            SimpleSprite peg = new SimpleSprite(Config.worldWidth/2-10, 33, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-5, 33, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2, 33, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+5, 33, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+10, 33, 0);
            pegs.add(peg);

            peg = new SimpleSprite(Config.worldWidth/2-12.5f, 40, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-7.5f, 40, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-2.5f, 40, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+2.5f, 40, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+7.5f, 40, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+12.5f, 40, 0);
            pegs.add(peg);

            peg = new SimpleSprite(Config.worldWidth/2-10, 19, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-5, 19, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2, 19, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+5, 19, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+10, 19, 0);
            pegs.add(peg);

            peg = new SimpleSprite(Config.worldWidth/2-12.5f, 26, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-7.5f, 26, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-2.5f, 26, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+2.5f, 26, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+7.5f, 26, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+12.5f, 26, 0);
            pegs.add(peg);

            peg = new SimpleSprite(Config.worldWidth/2-12.5f, 12, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-7.5f, 12, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2-2.5f, 12, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+2.5f, 12, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+7.5f, 12, 0);
            pegs.add(peg);
            peg = new SimpleSprite(Config.worldWidth/2+12.5f, 12, 0);
            pegs.add(peg);
        }
    }

    /**
     * Spawns Config.ballCounts balls into each phase list. Each spawnBall call also relays out and
     * rescales the current phase.
     */
    public void spawnInitialBalls() {
        int[] counts = Config.ballCounts;
        for(int i = 0; i < counts[0]; ++i) {
            spawnBall(0);
        }
        for(int i = 0; i < counts[1]; ++i) {
            spawnBall(1);
        }
        updateSectorAngles();
        for(int i = 0; i < counts[2]; ++i) {
            spawnBall(2);
        }
        for(int i = 0; i < counts[3]; ++i) {
            spawnBall(3);
        }
        for(int i = 0; i < counts[4]; ++i) {
            spawnBall(4);
        }
        for(int i = 0; i < counts[5]; ++i) {
            spawnBall(5);
        }
    }

    /**
     * Requires dragIndex to point at a ball in balls[2], which handleDragHit sets.
     */
    public void dragBall(Vector2 point) {
        if(this.dragging){
            Vector2 pos = this.balls[2].get(this.dragIndex).position;
            pos.x = point.x;
            pos.y = point.y;
        }
    }

    /**
     * Reloads contents from Database for the chosen title on every call. A negative item relabels
     * the first ballCounts[phase] balls; any other value gives just that ball a random label.
     */
    public void assignLabels(int item) {
        int size = Config.ballCounts[phase];
        int next = 0;
        contents = Database.getContents(titles.get(Config.chosenList).titleId);
        int items = contents.size();
        if(item < 0) {
            for(int i = 0; i < size; ++i) {
                Ball b = this.balls[phase].get(i);
                if(this.shuffleLabels){
                    // Random picks may repeat a label, and they need a non-empty contents list.
                    int index = Config.random.nextInt(items);
                    b.label = contents.get(index).label;
                }else{
                    // In order, balls beyond the list's items get an empty label.
                    if(next<items){
                        b.label = contents.get(next).label;
                        ++next;
                    }else{
                        b.label = "";
                    }
                }
            }
        }else{
            // Random picks here also need a non-empty contents list.
            int index = Config.random.nextInt(items);
            balls[phase].get(item).label = contents.get(index).label;
        }
    }

    /**
     * Rebuilds the rungs with new random rows, clears pending effects and forgets all lane
     * results.
     */
    public void resetLadder() {
        this.buildLadder();
        this.effects.clear();
        int count = Config.ballCounts[phase];

        for(int i = 0; i < count; ++i) {
            // assignments and assigned hold 12 entries, which bounds ballCounts[phase] here.
            assigned[i] = false;
            assignments[i] = -1;
        }
    }

    /**
     * Places the current phase's balls. Phase 3 uses a row, phase 4 a grid, phases 0 to 2 random
     * spots near the centre, and phase 5 resets each ball and the ladder.
     */
    public void layoutBalls() {
        int count = this.balls[this.phase].size();
        float usable = Config.worldWidth - 2.0F;
        float sx = usable / count;

        for(int i = 0; i < count; ++i) {
            Ball b = this.balls[this.phase].get(i);
            if (this.phase == 3) {
                // Balls are spaced evenly inside a 1-unit margin on each side. Example: worldWidth
                // 42 and 4 balls give x 6, 16, 26 and 36.
                b.position.x = 1.0F + sx / 2.0F + i * sx;
                b.position.y = Config.worldHeight - 10.0F;
             } else if(this.phase == 4){
                usable = Config.worldWidth - 2.0F;
                // The grid has at most five columns, so sx splits the usable width by min(count,
                // 5).
                if(count>5){
                    sx = usable / 5;
                }else{
                    sx = usable / count;
                }
                
                b.position.x = 1.0F + sx / 2.0F + (i%5) * sx;
                // This is a grid of five columns with rows 7 apart, shifted up 3.5 per extra row
                // so the block stays centred on worldHeight/2 - 1.5. Example: 10 balls put the rows
                // at worldHeight/2 + 2 and worldHeight/2 - 5.
                b.position.y = Config.worldHeight / 2.0f - 1.5f - ((i/5) * 7)+((count-1)/5*3.5f);
             }else if(this.phase == 2){
                b.position.x = Config.worldWidth / 2.0F + Config.random.nextInt(8) - 4.0F;
                b.position.y = Config.worldHeight / 2.0F + 5.0f;
                continue;
            }else if(this.phase == 5){
                // Each ball is reset before resetLadder reads its position. resetLadder runs once
                // per ball and again after the loop, and each call draws fresh rungs, so the final
                // call's layout is the one kept.
                b.reset();
                resetLadder();
                continue;
            }else {
                b.position.x = Config.worldWidth / 2.0F + Config.random.nextInt(8) - 4.0F;
                b.position.y = Config.worldHeight / 2.0F + Config.random.nextInt(10) - 3.0F;
                continue;
            }
            // only the row and grid layouts stop and reactivate the balls
            b.velocity.x = 0.0F;
            b.velocity.y = 0.0F;
            b.active = true;
        }
        if(this.phase == 3){
            buildPegs();
        }else if(this.phase == 5){
            resetLadder();
        }
    }

    /**
     * Splits the spinner into Config.ballCounts[1] equal sectors, whatever the current length of
     * balls[1].
     */
    public void updateSectorAngles() {
        int count = Config.ballCounts[1];
        for(int i = 0; i < count; ++i) {
            this.sectorWeights[i] = 1.0f / Config.ballCounts[1];
        }
        for(int i = 0; i < count; ++i) {
            // Each sector ends at its cumulative share of 360 degrees. Example: 4 sectors get
            // weight 0.25 each and end angles 90, 180, 270 and 360. Both arrays hold 31 entries,
            // which bounds ballCounts[1].
            this.sectorAngles[i] = this.cumulativeWeight(i) * 360.0F;
        }
    }

    /**
     * Type 0 balls turn with multiplier 1 on the left half and -1 on the right. Type 2 balls get 1
     * or -1 at random. Other types keep their multiplier.
     */
    public void updateDirections() {
        int count = this.balls[this.phase].size();
        
        for(int i = 0; i < count; ++i) {
            Ball b = this.balls[this.phase].get(i);
            if (b.type == 0) {
                if (b.position.x < Config.worldWidth / 2.0F) {
                    b.multiplier = 1;
                    continue;
                }
            } else if (b.type != 2) {
                continue;
            }
            if (b.type == 2) {
                if (Config.random.nextFloat() < 0.5F) {
                    b.multiplier = 1;
                    continue;
                }
            }
            b.multiplier = -1;
        }
    }

    /**
     * Chooses two active phase 4 cards and prepares stepSwap to move them toward each other's
     * positions.
     */
    public void pickPair() {
        int count = this.balls[4].size();
        int activeCount = 0;
        for(int i = 0; i < count; ++i) {
            if(this.balls[4].get(i).active){
                this.activeIndices[activeCount] = i;
                ++activeCount;
            }
        }
        // Thirty random swaps with slot 0 randomise the first card. Entries are only exchanged, so
        // slot 1 always holds a different active index when at least two exist. With no active
        // cards, nextInt(0) throws.
        for(int i = 0; i < 30; ++i) {
            int randomIndex = Config.random.nextInt(activeCount);
            int temp = this.activeIndices[randomIndex];
            this.activeIndices[randomIndex] = this.activeIndices[0];
            this.activeIndices[0] = temp;
        }
        this.firstBall = this.balls[4].get(this.activeIndices[0]);
        this.secondBall = this.balls[4].get(this.activeIndices[1]);
        this.travelDistance = (float)Config.distanceBetween(this.firstBall.position, this.secondBall.position);
        this.traveled = 0.0F;
        // The bearing from the first card to the second, in the same +y-based degrees that
        // stepSwap converts back.
        this.swapAngle = (float)(Math.atan2(this.secondBall.position.x - this.firstBall.position.x, this.secondBall.position.y - this.firstBall.position.y) * 180 / Math.PI);
        this.startPos.set(this.firstBall.position);
        this.endPos.set(this.secondBall.position);
        // With a single active card, slot 1 holds stale data, but moving stays false, so no swap
        // runs.
        if(activeCount>1){
            this.moving = true;
        }
    }
}
