<?xml version="1.0" encoding="UTF-8"?>
<tileset version="1.2" name="level_cave" tilewidth="64" tileheight="64" tilecount="17" columns="8">
 <image source="tiles.png" width="512" height="192"/>
 <tile id="0">
  <properties>
   <property name="wall" value="block"/>
  </properties>
 </tile>
 <tile id="1">
  <properties>
   <property name="wall" value="stair"/>
  </properties>
 </tile>
 <tile id="2">
  <properties>
   <property name="type" value="player"/>
  </properties>
 </tile>
 <tile id="3">
  <properties>
   <property name="type" value="item"/>
   <property name="class" value="COIN"/>
  </properties>
 </tile>
 <tile id="4">
  <properties>
   <property name="type" value="item"/>
   <property name="class" value="DIAMOND"/>
  </properties>
 </tile>
 <tile id="5">
  <properties>
   <property name="type" value="item"/>
   <property name="class" value="KEY"/>
   <property name="id" value="1"/>
  </properties>
 </tile>
 <tile id="6">
  <properties>
   <property name="type" value="item"/>
   <property name="class" value="KEY"/>
   <property name="id" value="2"/>
  </properties>
 </tile>
 <tile id="7">
  <properties>
   <property name="type" value="item"/>
   <property name="class" value="DOOR"/>
   <property name="id" value="1"/>
  </properties>
 </tile>
 <tile id="8">
  <properties>
   <property name="type" value="item"/>
   <property name="class" value="DOOR"/>
   <property name="id" value="2"/>
  </properties>
 </tile>
 <tile id="9">
  <properties>
   <property name="type" value="item"/>
   <property name="class" value="PUSHBLOCK"/>
  </properties>
 </tile>
 <tile id="10">
  <properties>
   <property name="type" value="item"/>
   <property name="class" value="SWITCH"/>
   <property name="id" value="1"/>
   <property name="state" value="off"/>
  </properties>
 </tile>
 <tile id="11">
  <properties>
   <property name="type" value="item"/>
   <property name="class" value="SWITCHDOOR"/>
   <property name="id" value="1"/>
   <property name="state" value="closed"/>
  </properties>
 </tile>
 <tile id="12">
  <properties>
   <property name="type" value="item"/>
   <property name="class" value="TELEPORT"/>
   <property name="id" value="1"/>
  </properties>
 </tile>
 <tile id="13">
  <properties>
   <property name="type" value="item"/>
   <property name="class" value="EXIT"/>
  </properties>
 </tile>
 <tile id="14">
  <properties>
   <property name="type" value="enemy"/>
   <property name="class" value="guard"/>
  </properties>
 </tile>
 <tile id="15">
  <properties>
   <property name="type" value="trap"/>
   <property name="class" value="arrowspawner"/>
   <property name="direction" value="left"/>
  </properties>
 </tile>
 <tile id="16">
  <properties>
   <property name="type" value="trap"/>
   <property name="class" value="pikes"/>
  </properties>
 </tile>
</tileset>
