/*
 * A game piece built on framework.Shape whose placement and motion depend on its numeric type.
 * placeInitial chooses a start point for each type, and update applies that type's gravity or
 * ladder step, then moves position by velocity and syncs bounds and circle to it. For type 5,
 * bounce starts a sideways run toward one end of a rung. update snaps the ball to limitX and calls
 * launchUp to move along y again. Each turn opens a Segment that recordTrail stretches from
 * anchorPosition to the current position. reset reuses stop and placeInitial to return a ball to
 * its lane.
 */
package com.zaldalio.draw;

import geometry.Vector2;

import java.util.ArrayList;

public class Ball extends framework.Shape {
	public boolean active = true;

	boolean movingLeft;
	public String label = "";

	public int hitCount = 0;
	public int missCount  = 0;
	public int scoreValue = 0;
	public long startTime = 0;



	public int lane;
	public int startPosition;

	float scale = 1;
	/**
	 * Indexed by type in the label constructors, so type must be 0 to 5 there.
	 */
	float[] baseSizes = new float[] {3f, 3f, 4f, 2.5f, 2f, 3f};
	
	public int multiplier = 1;
	public int type;
	public float speed = 13;
	int variant;
	public int mode;
	float elapsed;
	
	Vector2 previousPosition = new Vector2();
	Vector2 anchorPosition = new Vector2();
	Vector2 tempPosition = new Vector2();
	

	public float limitX;
	public boolean turning = false;
	public int index;
	
	float lastRungY = 1000f;
	
	public int phase = 0;
	/**
	 * reset clears exactly ten entries, so this array needs at least ten.
	 */
	public boolean[] collected = new boolean[] {false,false,false,false,false,false,false,false,false,false};
	
	/**
	 * One Segment per turn. Only the last one is resized by recordTrail.
	 */
	public ArrayList<Segment> segments = new ArrayList<Segment>();
	
	public	Ball(){
		super(0, 0, 3, 3);	
	}

	/**
	 * Width, height and velocity come from the arguments here; baseSizes is not used.
	 */
	public Ball(float x, float y, float speedX, float speedY, float width, float height, int type) {
		super(x, y,3,3);
		mode = 0;
		this.type = type;
		
		previousPosition.set(position);
		
		// A value from 0 to 6.
		variant = Config.random.nextInt(7);

		velocity.x = speedX;
		velocity.y = speedY;
		
		bounds.width = width;
		bounds.height = height;
		elapsed = 0;
	}
	
	public Ball(float x, float y, String label, int type) {
		super(x, y,3,3);
		mode = 0;
		this.type = type;
		previousPosition.set(position);
		
		variant = Config.random.nextInt(7);
		
		this.label = label;
		
		
		bounds.width = baseSizes[type];
		bounds.height = bounds.width;
		
		// The type 5 piece is three times as tall as it is wide: with baseSizes[5] of 3, it is 3
		// by 9.
		if(type == 5) {
			bounds.height = bounds.width * 3;
		}
		
		
		elapsed = 0;
	}
	
	/**
	 * Unlike the constructor above, this skips the type 5 height stretch. It stores index, which
	 * placeInitial uses to lay out types 3 and 4.
	 */
	public Ball(float x, float y, String label, int type, int index) {
		super(x, y,3,3);
		mode = 0;
		this.type = type;
		previousPosition.set(position);
		variant = Config.random.nextInt(7);
		this.label = label;
		bounds.width = baseSizes[type];
		bounds.height = bounds.width;
		
		this.index = index;
		
		
		elapsed = 0;
	}

	/**
	 * Makes the last segment cover the box between anchorPosition and the current position,
	 * centred at their midpoint. The +1 keeps a zero-length run at size 1. Example: anchor (10,20)
	 * and position (10,14) give centre (10,17), width 1 and height 7.
	 */
	private void recordTrail(){
		


		if(segments.size()>0){
			Segment segment = segments.get(segments.size()-1);
			float w = Math.abs(position.x - anchorPosition.x)+1;
			float h = Math.abs(position.y - anchorPosition.y)+1;

			segment.setRect((anchorPosition.x+position.x)/2,(anchorPosition.y+position.y)/2,
				w,h);



		}



	}

	public void bounce(PrizeItem rung){
      // Runs before the new segment is added, so the previous segment ends exactly at the turning
      // point.
      recordTrail();

		segments.add(new Segment(position.x,position.y));


		anchorPosition.set(position);

		// A rung at the ball's own lane sends it right to rung.maxX and raises lane. Any other
		// lane sends it left to rung.minX and lowers lane.
		if (rung.slot == this.lane) {
			velocity.x = speed;
			limitX = rung.maxX;
			movingLeft = false;

			lane += 1;
		} else {
			velocity.x = -speed;
			limitX = rung.minX;
			movingLeft = true;
			lane -= 1;
		}
		// The y velocity is cleared so the sideways run stays level. turning makes update watch
		// for limitX.
		velocity.y = 0;

		turning = true;
	}

	public void launchUp(){
      recordTrail();
		segments.add(new Segment(position.x,position.y));

		anchorPosition.set(position);

		velocity.x = 0;
		// Stops x motion and moves at -speed along y until the next bounce.
		velocity.y = -speed;
	}

   public void reset() {
	   // stop goes first because it closes the trail and clears velocity. The phase and active
	   // values it sets are then overwritten below.
	   stop();
	   for(int i =0; i< 10; i++){
		   this.collected[i] = false;
	   }

	   segments.clear();
	   phase = 0;
	   lastRungY = 1000f;
	   // The lane counter that bounce changes goes back to its start value.
	   lane = startPosition;
	   active = true;
	   
	   placeInitial();
   }
   
   public void placeInitial() {
	   if(type == 0) {
	         position.x = Config.random.nextInt(20) + 5;
	         position.y = Config.random.nextInt(10) + 15;
	      } else if(type == 2) {
	         position.x = Config.random.nextInt(20) + 5;
	         position.y = Config.worldHeight - Config.random.nextInt(5) - 10;
	      }
	   
	   // Types 0 and 2 are then moved near the middle of the screen
	   if(type == 0 || type == 2) {
	         // x ends in worldWidth/2 - 4 .. +3, y in worldHeight/2 - 3 .. +6.
	         position.x = Config.worldWidth / 2 + Config.random.nextInt(8) - 4;
	         position.y = Config.worldHeight / 2 + Config.random.nextInt(10) - 3;
	      }
	   
	   if(type == 5) {
		   
		   // With worldWidth 30 there are 6 columns of 5, so startPosition 2 puts x at 12.5.
		   float colWidth = Config.worldWidth / Config.ballCounts[5];
		   position.x = colWidth / 2 + startPosition *colWidth;
		   position.y = Config.ladderTopY;
		   
		   // Only type 5 syncs bounds here; the other types get their bounds on the next update.
		   bounds.origin.set(position).sub(bounds.width/2, bounds.height/2);
	      }
	   
	   
	   if(type == 3) {
	         int totalItems = Config.ballCounts[3];
	         // Spreads the items across worldWidth-2 with a 1-unit margin. With worldWidth 30 and
	         // 6 items, spacing is about 4.67 and index 0 sits at about x 3.33.
	         float itemSpacing = (Config.worldWidth-2) / totalItems;
	         position.x = itemSpacing / 2 + 1 + index * itemSpacing;
	         position.y = Config.worldHeight - 10;
	      }
	   
	   if(type ==4) {
		   float brickWidth = Config.worldWidth-2;
		   int totalItems = Config.ballCounts[4];
		   
		   float brickHeight = 3.5f;
		   float rowHeight = 7.0f;
		   
		   int rowLength = totalItems;
		   // At most five per row; index%5 below wraps the columns. With worldWidth 30, spacing is
		   // 5.6, so index 7 lands at 2.8 + 1 + 11.2 = 15.
		   if(rowLength > 5) {
			   rowLength = 5;
		   }
		   
		   float brickSpacing = brickWidth / rowLength;
		   position.x = brickSpacing / 2 + 1 + brickSpacing * (index%5);
		   // Integer division. With 8 items and worldHeight 50: 25 - 1.5 - 7 + 3.5 = 20.
		   position.y = Config.worldHeight /2f -1.5f - (totalItems/5) * rowHeight  + (totalItems-1)/5 * brickHeight;
		   
		   
	   }
	   
	   
   }

	public void stop() {
      recordTrail();
      // Phase 2 marks a stopped ball; reset sets it back to 0.
      phase = 2;
		this.active = false;

      velocity.x = 0;
   	  velocity.y = 0;
	}



   public void update(float tpf) {
      // Saved before any movement, so it holds last frame's position.
      previousPosition.set(position);
      
      
      if(type == 0) {
	      if(mode == 0) {
	         
	         // In mode 0 the ball only drifts by gravity, straight into position. It does this
	         // only while GameWorld.launchPending is set, and velocity is left unchanged.
	         if(GameWorld.launchPending) {
	        	 position.add(0, GameWorld.GRAVITY.y * tpf);
	         }
	      } else {
	         if(mode == 1) {
	        	 velocity.add(GameWorld.GRAVITY.x * tpf, GameWorld.GRAVITY.y * tpf);
	        	 // Near the low edge, y velocity flips and halves on every frame the check holds.
	        	 if(position.y < bounds.height/2 + 1) {
	        		 velocity.y *= -0.5f;
	        	 }
	         }
	      }
      }
      
      if(type == 3) {
    	  velocity.add(GameWorld.GRAVITY.x * tpf, GameWorld.GRAVITY.y * tpf);
    	  // Caps the y speed that gravity builds up at 10.
    	  if(velocity.y > 10) {
    		  velocity.y = 10;
    	  }
      }
      
      if(type == 5) {
    	  recordTrail();
    	  if(turning) {
	    	  if(movingLeft) {
	    		  // An overshoot past limitX ends the run: x is snapped back and launchUp starts
	    		  // the next leg.
	    		  if(position.x < limitX) {
	    			  turning = false;
	    			  position.x = limitX;
	    			  this.launchUp();
	    		  }
	    	  } else {
	    		  if(position.x > limitX) {
	    			  turning = false;
	    			  position.x = limitX;
	    			  this.launchUp();
	    		  }
	    	  }
    	  }
      }


	   // Integration comes after the per-type steps, so a launchUp velocity set above applies this
	   // same frame.
	   position.add(velocity.x*tpf, velocity.y*tpf);
	   bounds.origin.set(position).sub(bounds.width/2, bounds.height/2);
	   circle.center.x = position.x;
	   circle.center.y = position.y;
	   circle.radius = bounds.width/2;
      elapsed += tpf;
      
   }


}
